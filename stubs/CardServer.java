// Stand-in for the vendor's card server, which can't be had here: a small working replacement that
// speaks IssueCard.ashx, AlterCard.ashx and DelCard.ashx as the app does. It checks each request's
// ValidCode with the send key, keeps each DeviceSN's cards in memory, issues fresh numeric card
// numbers and signs each reply with the receive key. JDK only; run it as
//     java stubs/CardServer.java 8080
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardServer {
    // The same placeholder keys as globaldata's communicationSendKey and communicationRecKey.
    static final String SEND_KEY = "SEND_KEY_PLACEHOLDER";
    static final String RECEIVE_KEY = "RECEIVE_KEY_PLACEHOLDER";
    static final int MAX_CARD_NUM = 4;

    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final Map<String, List<String>> cards = new HashMap<>();
    private long nextCardNo = 10000001L;

    private CardServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/IssueCard.ashx", exchange -> handle(exchange, this::issueCard));
        server.createContext("/AlterCard.ashx", exchange -> handle(exchange, this::alterCard));
        server.createContext("/DelCard.ashx", exchange -> handle(exchange, this::delCard));
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static CardServer start(int port) throws IOException {
        return new CardServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CardServer cardServer = start(Integer.parseInt(args[0]));
        System.out.println("Card server stand-in on http://127.0.0.1:" + cardServer.port() + "/");
    }

    private interface Operation {
        String reply(Map<String, String> request);
    }

    private void handle(HttpExchange exchange, Operation operation) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        if (!"POST".equals(exchange.getRequestMethod()) || !body.startsWith("Parameters=")) {
            reply = null;
        } else {
            Map<String, String> request = new HashMap<>();
            Matcher m = FIELD.matcher(body);
            while (m.find()) {
                request.put(m.group(1), m.group(2));
            }
            synchronized (this) {
                reply = operation.reply(request);
            }
        }
        if (reply == null) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String issueCard(Map<String, String> r) {
        String sn = r.get("DeviceSN");
        if (!signed(r, sn, r.get("TimeStamp"), r.get("CardBytes"))) {
            return answer(-1, "ValidCode error", List.of());
        }
        List<String> list = cards.computeIfAbsent(sn, k -> new ArrayList<>());
        if (list.size() >= MAX_CARD_NUM) {
            return answer(1, "No room for another card", list);
        }
        list.add(String.valueOf(nextCardNo++));
        return answer(0, "OK", list);
    }

    private String alterCard(Map<String, String> r) {
        String sn = r.get("DeviceSN");
        String cardNo = r.get("CardNo");
        if (!signed(r, sn, r.get("TimeStamp"), r.get("CardBytes"), cardNo)) {
            return answer(-1, "ValidCode error", List.of());
        }
        List<String> list = cards.getOrDefault(sn, new ArrayList<>());
        int index = list.indexOf(cardNo);
        if (index < 0) {
            return answer(-5, "No such card", List.of());
        }
        String newCardNo = String.valueOf(nextCardNo++);
        list.set(index, newCardNo);
        return answer(0, "OK", List.of(newCardNo));
    }

    private String delCard(Map<String, String> r) {
        String sn = r.get("DeviceSN");
        String cardNo = r.get("CardNo");
        if (!signed(r, sn, r.get("TimeStamp"), cardNo)) {
            return answer(-1, "ValidCode error", List.of());
        }
        List<String> list = cards.getOrDefault(sn, new ArrayList<>());
        if (!list.remove(cardNo)) {
            return answer(-5, "No such card", List.of());
        }
        return answer(0, "OK", list);
    }

    // A request's ValidCode is the lowercase hex SHA-256 of its fields, in order, and the send key.
    private static boolean signed(Map<String, String> r, String... fields) {
        StringBuilder text = new StringBuilder();
        for (String field : fields) {
            if (field == null) {
                return false;
            }
            text.append(field);
        }
        return sha256(text.append(SEND_KEY).toString()).equals(r.get("ValidCode"));
    }

    private static String answer(int errCode, String errMsg, List<String> cardNos) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        StringBuilder detail = new StringBuilder("[");
        for (String cardNo : cardNos) {
            detail.append(detail.length() > 1 ? "," : "").append("{\"CardNo\":\"").append(cardNo).append("\"}");
        }
        detail.append("]");
        return "{\"ErrCode\":" + errCode + ",\"ErrMsg\":\"" + errMsg + "\",\"TimeStamp\":\"" + timeStamp
                + "\",\"ValidCode\":\"" + sha256(timeStamp + RECEIVE_KEY).toUpperCase() + "\",\"Detail\":" + detail + "}";
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
