/*
 * Keeps a list of access cards on the device, shows it in a RecyclerView, and lets the user add,
 * renumber, rename or delete cards. Adding, renumbering and deleting run on a SearchQueryThread
 * that POSTs a signed JSON parameter to a server endpoint chosen by an operation code, then passes
 * the reply to QueryReturnHandler on the main thread under a message code. The handler checks the
 * reply's ValidCode against SHA-256 of its TimeStamp plus a receive key, then stores the card list
 * AES-encrypted and Base64-encoded under "JsonCardNos" in the "BLENFC_UserData" preferences. Names
 * are kept apart as CardName0, CardName1 and so on, keyed by list position, and UpdateCardViewList
 * rebuilds the screen from both. CurrentInputName, NeedChangeCardNoStr and NeedChangeCardNoPos
 * carry the user's choice from a dialog to the thread and to the reply handler, and
 * isLoadFlagBoolean stops a second request from starting while one is in flight.
 */
package com.zallelio.ble_nfc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelio.ble_nfc.databinding.FragmentAccessCardPackageBinding;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment representing a list of Items.
 */
public class AccessCardPackageFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Rebuilt from preferences by UpdateCardViewList; index i here matches index i of the stored
     * JSON array and the CardName suffix i, which the button callbacks rely on when they read a
     * card number by adapter position.
     */
    List<ImageInfor> mCardItemlist = new ArrayList<>();
    private RecyclerView addCard_rv;
    private FragmentAccessCardPackageBinding binding;
    /**
     * Name typed in the add dialog, held until the IssueCard reply arrives, when
     * parseIssueCardJson writes it under the new card's CardName key.
     */
    private String CurrentInputName;
    /**
     * Card number of the card the user confirmed for renumbering or deletion; callWeb sends it to
     * the server and folds it into the request hash.
     */
    private String NeedChangeCardNoStr;
    /**
     * List position of that same card; the reply handlers use it to patch or remove the stored
     * JSON row and to shift the CardName keys.
     */
    private int NeedChangeCardNoPos;
    /**
     * Set to true by dostart and back to false at the top of handleMessage, so it stays true from
     * the start of a request until its result message is handled.
     */
    private Boolean isLoadFlagBoolean = false;


    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment, the main thread. Codes: 1 IssueCard reply, 4 AlterCard reply, 5
     * DelCard reply, 2 non-200 HTTP status, 3 exception during the request.
     */
    Handler QueryReturnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared before the detach check so that a reply arriving after the fragment leaves
            // the screen still ends the busy state.
            isLoadFlagBoolean = false;
            // Once the fragment is detached, requireActivity and requireContext below would throw,
            // so the message is dropped here.
            if (getContext() == null) {
                return;
            }
            // binding is null after onDestroyView; only the progress bar needs it here, since the
            // dialogs and toasts use the context.
            if (binding != null) {
                binding.searchProgressBar.setVisibility(View.INVISIBLE);
            }
            // Title view shared by the two error dialogs in cases 2 and 3.
            TextView customTitle = new TextView(requireActivity());
            customTitle.setText(getString(R.string.gsPrompt));
            customTitle.setPadding(0, 25, 0, 0);
            customTitle.setGravity(Gravity.CENTER);
            customTitle.setTextSize(18);
            customTitle.setTextColor(Color.BLACK);

            switch (msg.what) {
                // Body of a 200 reply from IssueCard, read from the "message" key that callWeb
                // filled.
                case 1:
                    Bundle bundle = msg.getData();  //取出附加数据。
                    String message = bundle.getString("message");
                    Log.i("tag", message);
                    parseIssueCardJson(message);
                    break;
                // The server answered with a status other than 200; callWeb puts the status under
                // "message", but this dialog shows only a fixed text.
                case 2:
                    //非200错误
                    new AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
                            .setCustomTitle(customTitle)
                            .setMessage(getString(R.string.gsServiceRefuse))
                            .setNegativeButton(getString(R.string.ucancel), (dialog, which) -> {
                            })
                            .show().getWindow().setBackgroundDrawableResource(R.drawable.shape_bg_waring);
                    break;
                // callWeb caught an exception (URL, connection, write or read failure); the
                // exception text sits under "error" and isn't shown.
                case 3:
                    new AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
                            .setCustomTitle(customTitle)
                            .setMessage(getString(R.string.gsConnectFailed))
                            .setNegativeButton(getString(R.string.ucancel), (dialog, which) -> {
                            })
                            .show().getWindow().setBackgroundDrawableResource(R.drawable.shape_bg_waring);
                    break;
                // Body of a 200 reply from AlterCard.
                case 4:
                    Bundle bundle_acj = msg.getData();
                    String acjmessage = bundle_acj.getString("message");
                    OperateAlertCardJson(acjmessage);
                    break;
                // Body of a 200 reply from DelCard.
                case 5:
                    Bundle bundle_odc = msg.getData();
                    String odcmessage = bundle_odc.getString("message");
                    OperateDelCardJson(odcmessage);
                    break;
            }
        }
    };

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AccessCardPackageFragment() {
    }

    private String mParam1;
    private String mParam2;

    /**
     * Packs the two strings into the argument Bundle so they survive the fragment being recreated
     * by the fragment manager.
     */
    public static AccessCardPackageFragment newInstance(String param1, String param2) {
        AccessCardPackageFragment fragment = new AccessCardPackageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created through the empty constructor alone,
        // so both params stay null then.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Fragment里调用，必需在nflate里面写container，否则xml里的宽高参数无效
        binding = FragmentAccessCardPackageBinding.inflate(inflater, container, false);
        // The binding is kept in a field for later use and set back to null in onDestroyView.
        return binding.getRoot();
    }


    /**
     * Wires the floating button to the add dialog and fills the list from preferences at once.
     * UpdateCardViewList declares Exception because AesDecrypt does, so a failure is rethrown
     * unchecked here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddInputDialog();
            }
        });
        try {
            UpdateCardViewList();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding; UpdateCardViewList and handleMessage test for null before
        // touching views.
        binding = null;
    }




    /**
     * Copies the stream one byte at a time into a growing buffer, then decodes it with the named
     * charset. Returns null if reading or decoding throws IOException; in callWeb that null
     * reaches toString() and so ends in the catch that sends message 3.
     */
    public static String inputStream2String(InputStream in, String encoding) {
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                os.write(b);
            }
            return os.toString(encoding);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Handles the IssueCard reply. The reply is taken as genuine only when SHA-256 of TimeStamp
     * plus communicationRecKey, upper-cased, equals ValidCode. ErrCode 0 means the card was added
     * and ErrCode 1 that no slot is free; in both, Detail holds the full card list, which replaces
     * the stored one. JSON errors show a short toast; any other failure, such as an encryption
     * error, shows the toast and is rethrown as RuntimeException.
     */
    public void parseIssueCardJson(String JsonStr) {
        try {
            JSONObject jsonobject = new JSONObject(JsonStr);
            int RetErrorCode = jsonobject.getInt("ErrCode");
            String RetTimeStampStr = jsonobject.getString("TimeStamp");
            String RetCheckSumStr = jsonobject.getString("ValidCode");
            String CompareString = RetTimeStampStr + globaldata.communicationRecKey;
            CompareString = globaldata.getSHA256(CompareString);
            CompareString = CompareString.toUpperCase(Locale.getDefault());
            // The compare is case-sensitive, so ValidCode must arrive upper-case to match; on
            // mismatch nothing is stored and ErrMsg is shown beside ErrCode.
            if (!CompareString.toUpperCase().equals(RetCheckSumStr)) {
                String ErrorString = "ErrorCode:" + RetErrorCode + "  " + jsonobject.getString("ErrMsg");
                //wrong
                Toast.makeText(requireContext(), ErrorString, Toast.LENGTH_LONG).show();
            } else {
                // 检查操作结果，0：成功，1：卡位空间已满
                if (RetErrorCode == 0) {
                    // Detail is itself a JSON string holding an array of objects with a CardNo
                    // field, so it is parsed a second time.
                    String JsonCardNos = jsonobject.getString("Detail");
                    JSONArray cardlist = new JSONArray(JsonCardNos);
                    // A list longer than globaldata.MaxCardNum is refused before anything is
                    // written, so the stored list never grows past that count through this path.
                    if (cardlist.length() > globaldata.MaxCardNum) {
                        Toast.makeText(requireContext(), getString(R.string.gsParseJsonErrString), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The received text is stored as sent, not re-serialized, so
                    // UpdateCardViewList later parses exactly what the server returned.
                    String encryptedJsonCardNos = AesEncrypt(JsonCardNos);
                    SharedPreferences sp = requireActivity().getSharedPreferences("BLENFC_UserData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("JsonCardNos", encryptedJsonCardNos);
                    // The new card is taken to be the last entry: with three entries in Detail the
                    // name goes under CardName2.
                    editor.putString("CardName" + (cardlist.length() - 1), CurrentInputName); //同时添加卡名称
                    editor.apply();
                    //refresh
                    Toast.makeText(requireContext(), getString(R.string.gsAddCardOKString), Toast.LENGTH_LONG).show();
                    UpdateCardViewList();
                } else if (RetErrorCode == 1) {
                    // Slots are full; the server's list is still saved so the device matches it,
                    // but no name is written because no card was added.
                    String JsonCardNos = jsonobject.getString("Detail");
                    JSONArray cardlist = new JSONArray(JsonCardNos);
                    if (cardlist.length() > globaldata.MaxCardNum) {
                        Toast.makeText(requireContext(), getString(R.string.gsParseJsonErrString), Toast.LENGTH_LONG).show();
                        return;
                    }
                    String encryptedJsonCardNos = AesEncrypt(JsonCardNos);
                    SharedPreferences sp = requireActivity().getSharedPreferences("BLENFC_UserData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("JsonCardNos", encryptedJsonCardNos);
                    editor.apply();
                    Toast.makeText(requireContext(), getString(R.string.gsAddCardFullString), Toast.LENGTH_LONG).show();
                    UpdateCardViewList();
                } else {
                    //wrong
                    String ErrorString = "ErrorCode:" + RetErrorCode + "  " + jsonobject.getString("ErrMsg");
                    // Any other ErrCode from a verified reply is shown as-is and nothing is
                    // stored.
                    Toast.makeText(requireContext(), ErrorString, Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            // Missing keys or malformed JSON in the reply or in Detail end here.
            e.printStackTrace();
            Toast.makeText(requireContext(), getString(R.string.gsParseJsonErrString), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(requireContext(), getString(R.string.gsParseJsonErrString), Toast.LENGTH_SHORT).show();
            // Reached for non-JSON failures such as AesEncrypt throwing; the toast shows first,
            // then the exception is rethrown on the main thread.
            throw new RuntimeException(e);
        }
    }

    /**
     * Handles the AlterCard reply with the same ValidCode check. On ErrCode 0 the first object in
     * Detail carries the new CardNo, which replaces the CardNo of the stored row at
     * NeedChangeCardNoPos; names are untouched because positions don't move.
     */
    public void OperateAlertCardJson(String JsonStr) {
        try {
            JSONObject jsonobject = new JSONObject(JsonStr);
            int RetErrorCode = jsonobject.getInt("ErrCode");
            String RetTimeStampStr = jsonobject.getString("TimeStamp");
            String RetCheckSumStr = jsonobject.getString("ValidCode");
            String CompareString = RetTimeStampStr + globaldata.communicationRecKey;
            CompareString = globaldata.getSHA256(CompareString);
            CompareString = CompareString.toUpperCase(Locale.getDefault());
            if (!CompareString.toUpperCase().equals(RetCheckSumStr)) {
                String ErrorString = "ErrorCode:" + RetErrorCode + "  " + jsonobject.getString("ErrMsg");
                //wrong
                Toast.makeText(requireContext(), ErrorString, Toast.LENGTH_LONG).show();
            } else {
                if (RetErrorCode == 0) {
                    String JsonCardNos = jsonobject.getString("Detail");
                    JSONArray cardlist = new JSONArray(JsonCardNos);
                    // Only the first entry of Detail is read; any further entries are ignored.
                    JSONObject newCard = cardlist.getJSONObject(0);
                    String newNoStr = newCard.getString("CardNo");
                    try {
                        // Used only as a check: the number must parse as a signed long, so "00123"
                        // passes while "12A" or a 20-digit value throws NumberFormatException and
                        // shows the parse-error toast.
                        Long.valueOf(newNoStr);
                        SharedPreferences sp = requireActivity().getSharedPreferences("BLENFC_UserData", Context.MODE_PRIVATE);
                        String encryptedJsonCardNos = sp.getString("JsonCardNos", "");
                        // With no stored list there is no row to patch, so a tip is shown and
                        // nothing is written.
                        if (encryptedJsonCardNos.isEmpty()) {
                            //这种情况不应该发生，转圈过程中，怎么可能清除卡资料呢
                            Toast.makeText(requireActivity().getApplicationContext(), getString(R.string.gsAddCardNoTipString), Toast.LENGTH_LONG).show();
                        } else {
                            String decryptedJsonCardNos = AesDecrypt(encryptedJsonCardNos);
                            try {
                                JSONArray jsonArrayNo = new JSONArray(decryptedJsonCardNos);
                                // Throws JSONException if the position is past the end of the
                                // stored array, which the inner catch takes.
                                JSONObject jsonObjectRow = jsonArrayNo.getJSONObject(NeedChangeCardNoPos);
                                jsonObjectRow.put("CardNo", newNoStr);
                                jsonArrayNo.put(NeedChangeCardNoPos, jsonObjectRow);
                                // The variable now holds plain JSON text; it is encrypted again
                                // just below before being saved.
                                encryptedJsonCardNos = jsonArrayNo.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            encryptedJsonCardNos = AesEncrypt(encryptedJsonCardNos);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("JsonCardNos", encryptedJsonCardNos);
                            editor.apply();
                            Toast.makeText(requireContext(), getString(R.string.gsSwitchCardOKString), Toast.LENGTH_LONG).show();
                            // Refresh so the card shows its new number.
                            UpdateCardViewList();
                        }
                    } catch (NumberFormatException e) {
                        //卡号不合要求
                        Toast.makeText(requireContext(), getString(R.string.gsParseJsonErrString), Toast.LENGTH_LONG).show();
                    }
                } else {
                    //wrong
                    String ErrorString = "ErrorCode:" + RetErrorCode + "  " + jsonobject.getString("ErrMsg");
                    Toast.makeText(requireContext(), ErrorString, Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(requireContext(), getString(R.string.gsParseJsonErrString), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(requireContext(), getString(R.string.gsParseJsonErrString), Toast.LENGTH_SHORT).show();
            throw new RuntimeException(e);
        }
    }

    /**
     * Handles the DelCard reply with the same ValidCode check. ErrCode 0 takes the server's
     * remaining list from Detail; ErrCode -5 removes the card from the stored list on the device
     * alone. Both paths shift the later CardName keys down one place so names stay aligned with
     * positions.
     */
    public void OperateDelCardJson(String JsonStr) {
        try {
            JSONObject jsonobject = new JSONObject(JsonStr);
            int RetErrorCode = jsonobject.getInt("ErrCode");
            String RetTimeStampStr = jsonobject.getString("TimeStamp");
            String RetCheckSumStr = jsonobject.getString("ValidCode");
            String CompareString = RetTimeStampStr + globaldata.communicationRecKey;
            CompareString = globaldata.getSHA256(CompareString);
            CompareString = CompareString.toUpperCase(Locale.getDefault());
            if (!CompareString.toUpperCase().equals(RetCheckSumStr)) {
                String ErrorString = "ErrorCode:" + RetErrorCode + "  " + jsonobject.getString("ErrMsg");
                //wrong
                Toast.makeText(requireContext(), ErrorString, Toast.LENGTH_LONG).show();
            } else {
                if (RetErrorCode == 0) {
                    String JsonCardNos = jsonobject.getString("Detail");
                    JSONArray cardlist = new JSONArray(JsonCardNos);
                    // Same size limit as for IssueCard, checked before anything is written.
                    if (cardlist.length() > globaldata.MaxCardNum) {
                        Toast.makeText(requireContext(), getString(R.string.gsParseJsonErrString), Toast.LENGTH_LONG).show();
                        return;
                    }
                    String encryptedJsonCardNos = AesEncrypt(JsonCardNos);
                    SharedPreferences sp = requireActivity().getSharedPreferences("BLENFC_UserData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("JsonCardNos", encryptedJsonCardNos);
                    // Reads go to sp, not the editor, so each read sees the values from before
                    // this delete. With MaxCardNum 4 and position 1: CardName1 takes old
                    // CardName2, CardName2 takes old CardName3, CardName3 takes old CardName4, or
                    // "" if unset. A "" written here is a stored value, so UpdateCardViewList
                    // shows it instead of the undefined-name default.
                    for (int i = NeedChangeCardNoPos; i < globaldata.MaxCardNum; i++) {
                        //删除后面的CardName之前前挪
                        editor.putString("CardName" + i, sp.getString("CardName" + (i + 1), ""));
                    }
                    editor.apply();
                    //refresh
                    Toast.makeText(requireContext(), getString(R.string.gsDelCardOKString), Toast.LENGTH_LONG).show();
                    UpdateCardViewList();
                    editor.apply();
                } else if (RetErrorCode == -5) {
                    //直接删除app里面的数据
                    SharedPreferences sp = requireActivity().getSharedPreferences("BLENFC_UserData", Context.MODE_PRIVATE);
                    // ErrCode -5 branch: the stored list is edited here without any list from the
                    // server.
                    String JsonCardNos = sp.getString("JsonCardNos", "");
                    String decryptedJsonCardNos = AesDecrypt(JsonCardNos);
                    boolean isAllCardDeletedFlag = false;
                    try {
                        JSONArray jsonArrayNo = new JSONArray(decryptedJsonCardNos);
                        // Removes the row the user picked; rows after it move down one index,
                        // matching the name shift below.
                        jsonArrayNo.remove(NeedChangeCardNoPos);
                        isAllCardDeletedFlag = (jsonArrayNo.length() == 0);
                        JsonCardNos = jsonArrayNo.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String encryptedJsonCardNos = AesEncrypt(JsonCardNos);
                    SharedPreferences.Editor editor = sp.edit();
                    // Removing the key makes later reads return "", so UpdateCardViewList skips
                    // decryption and shows an empty list, and OperateAlertCardJson shows its tip
                    // instead of patching.
                    if (isAllCardDeletedFlag) {
                        editor.remove("JsonCardNos");
                    } else {
                        editor.putString("JsonCardNos", encryptedJsonCardNos);
                    }
                    // Same name shift as in the ErrCode 0 branch, reading the values from before
                    // this delete.
                    for (int i = NeedChangeCardNoPos; i < globaldata.MaxCardNum; i++) {
                        //删除后面的CardName之前前挪
                        editor.putString("CardName" + i, sp.getString("CardName" + (i + 1), ""));
                    }
                    editor.apply();
                    Toast.makeText(requireContext(), getString(R.string.gsDelCardOKString), Toast.LENGTH_LONG).show();
                    UpdateCardViewList();

                } else {
                    //wrong
                    String ErrorString = "ErrorCode:" + RetErrorCode + "  " + jsonobject.getString("ErrMsg");
                    // Other ErrCode values leave local data unchanged.
                    Toast.makeText(requireContext(), ErrorString, Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(requireContext(), getString(R.string.gsParseJsonErrString), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(requireContext(), getString(R.string.gsParseJsonErrString), Toast.LENGTH_SHORT).show();
            throw new RuntimeException(e);
        }
    }


    /**
     * A transformation with no mode or padding, so the provider's defaults apply; AesEncrypt and
     * AesDecrypt must use the same string and key or stored lists can't be read back.
     */
    private static final String ALGORITHM = "AES";
    // 16-byte AES key placeholder
    private static final byte[] SECRET_KEY = {
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0
    };

    // 保存 Base64 加密后的字符
    public static String AesEncrypt(String jsonString) throws Exception {
        // The key array is 16 bytes, so this is AES-128. Text becomes bytes in the platform
        // default charset, is encrypted, then Base64-encoded with DEFAULT flags, which add line
        // breaks that AesDecrypt's DEFAULT decode accepts.
        SecretKeySpec secretKeySpec = new SecretKeySpec(SECRET_KEY, ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] encryptedBytes = cipher.doFinal(jsonString.getBytes());
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }

    // 读取 Base64 解密后的字符
    public static String AesDecrypt(String encryptedText) throws Exception {
        // Reverses AesEncrypt. Bad Base64 or data that doesn't decrypt under this key throws, and
        // the exception goes to the caller as Exception.
        SecretKeySpec secretKeySpec = new SecretKeySpec(SECRET_KEY, ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
        // Decoded with the platform default charset, the same one AesEncrypt used to encode.
        return new String(decryptedBytes);
    }

    /**
     * Clears mCardItemlist and rebuilds it from the stored list plus the CardName keys, then, if
     * the view still exists, sets a fresh layout manager, animator and adapter and wires the three
     * card buttons. A missing or empty "JsonCardNos" gives an empty list.
     */
    public void UpdateCardViewList() throws Exception {
        mCardItemlist.clear();
        SharedPreferences sp = requireActivity().getSharedPreferences("BLENFC_UserData", Context.MODE_PRIVATE);
        String encryptedJsonCardNos = sp.getString("JsonCardNos", "");
        if (!encryptedJsonCardNos.isEmpty()) {
            String decryptedJsonCardNos = AesDecrypt(encryptedJsonCardNos);
            try {
                JSONArray jsonArrayNo = new JSONArray(decryptedJsonCardNos);
                for (int i = 0; i < jsonArrayNo.length(); i++) {
                    JSONObject jsonObjectRow = jsonArrayNo.getJSONObject(i); // 注意 i 要从 0 开始
                    // A card with no CardName key at its position shows the undefined-name string.
                    String cardnamestring = sp.getString("CardName" + i, getString(R.string.gsUndefinedStr));
                    String cardnumberstring = jsonObjectRow.getString("CardNo");
                    int background;
                    // The first four cards get fixed backgrounds; from index 4 even positions get
                    // gold and odd ones silver, so index 4 is gold and index 5 silver.
                    switch (i) {
                        case 0:
                            background = R.mipmap.cardbg_blue;
                            break;
                        case 1:
                            background = R.mipmap.cardbg_org;
                            break;
                        case 2:
                            background = R.mipmap.cardbg_red;
                            break;
                        case 3:
                            background = R.mipmap.cardbg_green;
                            break;
                        default:
                            background = i % 2 == 0 ? R.mipmap.mipay_default_bank_card_gold : R.mipmap.mipay_default_bank_card_silver;
                            break;
                    }
                    mCardItemlist.add(new ImageInfor(background, cardnamestring, cardnumberstring));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The list data is rebuilt even without a view, so the next view sees the current cards.
        if (binding == null) {
            return;
        }
        //卡内容
        binding.addCardRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.addCardRv.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is made on each refresh instead of notifying the old one.
        CardPackageAdapter cardPackageAdapter = new CardPackageAdapter(mCardItemlist);
        binding.addCardRv.setAdapter(cardPackageAdapter);

        // Taps on the card body do nothing; only the buttons act.
        cardPackageAdapter.setOnItemClickLitener(new CardPackageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //卡片下面的变更卡号和改名不要执行这个

            }
        });

        // Button clicks carry the adapter position, which indexes mCardItemlist, the stored array
        // and the CardName keys alike.
        cardPackageAdapter.setOnItemButtonClick(new CardPackageAdapter.onItemButtonClick() {
            @Override
            public void onButtonClick(int position, View v) {
                // Renumbering asks for confirmation first; the server call starts only from the
                // positive button.
                if (v.getId() == R.id.modifycardno) {
                    //变更此卡片对应的卡号，需要确认
                    TextView customTitle = new TextView(requireContext());
                    customTitle.setText(getString(R.string.gsPrompt));
                    customTitle.setPadding(0, 25, 0, 0);
                    customTitle.setGravity(Gravity.CENTER);
                    customTitle.setTextSize(18);
                    customTitle.setTextColor(Color.BLACK);
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setCustomTitle(customTitle);
                    builder.setMessage(getString(R.string.gsSureChangeCardNoString));
                    builder.setPositiveButton(getString(R.string.gsDone), (dialog, which) -> {
                        // 按下符合按钮所执行的动作
                        NeedChangeCardNoStr = mCardItemlist.get(position).getTcardnumber();
                        NeedChangeCardNoPos = position;
                        // If a request is still running the click is refused with a toast instead
                        // of starting a second thread.
                        if (!isLoadFlagBoolean) {
                            // Operation 2 posts to AlterCard; its reply comes back as message 4.
                            new SearchQueryThread(QueryReturnHandler).dostart(2);
                        } else {
                            Toast.makeText(requireContext(), getString(R.string.gsOperationFast), Toast.LENGTH_SHORT).show();
                        }

                        dialog.dismiss();
                    });
                    builder.setNeutralButton(getString(R.string.gsCancel), (dialog, which) -> {
                        // 按下中立按钮所执行的动作
                        dialog.cancel();
                    });
                    // 创建出对话框
                    AlertDialog alertDialog = builder.create();
                    // 显示出该对话框
                    alertDialog.show();
                    // The window exists only after show(), so the background is set after it.
                    alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_bg_waring);
                } else if (v.getId() == R.id.modifyname) {
                    // Renaming is local: it changes one CardName key and needs no server call.
                    showChangeNameInputDialog(position);
                } else if (v.getId() == R.id.deletecard) {
                    //删除卡片需要确认
                    TextView customTitle = new TextView(requireContext());
                    customTitle.setText(getString(R.string.gsPrompt));
                    customTitle.setPadding(0, 25, 0, 0);
                    customTitle.setGravity(Gravity.CENTER);
                    customTitle.setTextSize(18);
                    customTitle.setTextColor(Color.BLACK);
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setCustomTitle(customTitle);
                    builder.setMessage(getString(R.string.gsSureDelCardNo));
                    // Confirmed delete: the same fields are filled as for renumbering, since
                    // OperateDelCardJson reads the position.
                    builder.setPositiveButton(getString(R.string.gsDone), (dialog, which) -> {
                        // 按下符合按钮所执行的动作
                        NeedChangeCardNoStr = mCardItemlist.get(position).getTcardnumber();
                        NeedChangeCardNoPos = position;
                        if (!isLoadFlagBoolean) {
                            // Operation 3 posts to DelCard; its reply comes back as message 5.
                            new SearchQueryThread(QueryReturnHandler).dostart(3);
                        } else {
                            Toast.makeText(requireContext(), getString(R.string.gsOperationFast), Toast.LENGTH_SHORT).show();
                        }

                        dialog.dismiss();
                    });
                    builder.setNeutralButton(getString(R.string.gsCancel), (dialog, which) -> {
                        // 按下中立按钮所执行的动作
                        dialog.cancel();
                    });
                    // 创建出对话框
                    AlertDialog alertDialog = builder.create();
                    // 显示出该对话框
                    alertDialog.show();
                    alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_bg_waring);
                }

            }
        });

    }

    /**
     * Asks for a new card's name. The name is trimmed and must hold 1 to 26 characters, so "
     * Office  " is accepted as "Office" (6). It is saved only when the IssueCard reply arrives
     * with ErrCode 0. The AlertDialog closes on the positive button whether or not the name was
     * accepted.
     */
    private void showAddInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.gsAddCardNoteStr));

        final EditText input = new EditText(requireContext());
        input.setHint(R.string.gsInputCardNameTipStr);
        input.setPadding(50, 50, 16, 50);
        builder.setView(input);

        builder.setPositiveButton(getString(R.string.gsDone), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 获取输入的文字
                String inputText = input.getText().toString().trim();
                if (inputText.isEmpty()) {
                    Toast.makeText(requireContext(), getString(R.string.gsCardNameEmpty), Toast.LENGTH_SHORT).show();
                } else if (inputText.length() > 26) {
                    Toast.makeText(requireContext(), getString(R.string.gsCardNameTooLong), Toast.LENGTH_SHORT).show();
                } else {
                    if (!isLoadFlagBoolean) {
                        // The name is set before the thread starts so parseIssueCardJson finds it
                        // when the reply arrives.
                        CurrentInputName = inputText;
                        // Operation 1 posts to IssueCard; its reply comes back as message 1.
                        new SearchQueryThread(QueryReturnHandler).dostart(1);
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.gsOperationFast), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        builder.setNegativeButton(getString(R.string.gsCancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel按钮，不做任何事
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the card's current name in the title, checks the new name by the same 1 to 26
     * character rule, then writes it straight to CardName plus position and refreshes.
     */
    private void showChangeNameInputDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        //先获取下对应的卡名字
        SharedPreferences sp = requireActivity().getSharedPreferences("BLENFC_UserData", Context.MODE_PRIVATE);
        String cardnamestring = sp.getString("CardName" + position, getString(R.string.gsUndefinedStr));
        builder.setTitle(cardnamestring + getString(R.string.gsChangeCardStr));

        final EditText input = new EditText(requireContext());
        input.setHint(R.string.gsInputCardNameTipStr);
        input.setPadding(50, 50, 16, 50);
        builder.setView(input);

        builder.setPositiveButton(getString(R.string.gsDone), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 获取输入的文字
                String inputText = input.getText().toString().trim();
                if (inputText.isEmpty()) {
                    Toast.makeText(requireContext(), getString(R.string.gsCardNameEmpty), Toast.LENGTH_SHORT).show();
                } else if (inputText.length() > 26) {
                    Toast.makeText(requireContext(), getString(R.string.gsCardNameTooLong), Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences sp = requireActivity().getSharedPreferences("BLENFC_UserData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // Only the name key at this position changes; the encrypted card list is left
                    // alone.
                    editor.putString("CardName" + position, inputText);
                    editor.apply();
                    try {
                        UpdateCardViewList();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        builder.setNegativeButton(getString(R.string.gsCancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel按钮，不做任何事
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Inner class, so callWeb reads the fragment's card fields and globaldata at the moment it
     * runs. A Thread can be started once, so every request uses a new instance.
     */
    public class SearchQueryThread extends Thread {
        /**
         * The main-thread handler that receives the result message.
         */
        public Handler handler;
        /**
         * Operation code set by dostart: 1 add, 2 renumber, 3 delete; callWeb does nothing for
         * other values.
         */
        public int vtId;

        public SearchQueryThread(Handler handler) {
            this.handler = handler;
        }

        /**
         * Must be called on the main thread with the view alive, since it shows the progress bar
         * through binding. It marks the fragment busy before the thread starts so a quick second
         * click is refused.
         */
        public void dostart(int vt) {
            isLoadFlagBoolean = true;
            binding.searchProgressBar.setVisibility(View.VISIBLE);
            vtId = vt;
            start();
        }

        /**
         * Runs on the worker thread. Builds a yyyyMMddHHmmss timestamp (14 digits, device time
         * zone), hashes a per-operation string that ends with communicationSendKey, and POSTs a
         * form field "Parameters" holding JSON made by string concatenation. A 200 reply sends the
         * body to the handler as code 1, 4 or 5; any other status sends code 2; any exception
         * sends code 3.
         */
        public void callWeb() {
            String CheckString;
            String CheckStringEncoded;
            String sCurrentDateTime;
            Date currentTimeUp = new Date();
            URL url; // 统一资源定位器

            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            sCurrentDateTime = formatter.format(currentTimeUp);

            if (vtId == 1) {
                // The add hash covers device SN, timestamp, the literal "1" and the send key.
                CheckString = globaldata.gDeviceSNString + sCurrentDateTime + "1" + globaldata.communicationSendKey;
                CheckStringEncoded = globaldata.getSHA256(CheckString);
                try {
                    url = new URL(globaldata.webServerURLString + "IssueCard.ashx");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");           // 设置为POST方法
                    conn.setDoOutput(true);                  // 设置是否向HttpURLConnection输入
                    conn.setDoInput(true);                   // 设置是否从HttpURLConnection输出
                    conn.setUseCaches(false);
                    // The body is form-encoded in shape, "Parameters=" followed by JSON text.
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                    conn.connect();

                    // 将post的内容放在POST请求正文中
                    String parameters = "Parameters={\"DeviceSN\":\"" + globaldata.gDeviceSNString + "\",\"TimeStamp\":\"" + sCurrentDateTime + "\",\"CardBytes\":\"1\",\"ValidCode\":\"" + CheckStringEncoded + "\"}";
                    // The writer must be closed before getResponseCode, so the request body is
                    // complete when the server reads it.
                    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(),
                            StandardCharsets.UTF_8));
                    out.write(parameters);
                    out.close();

                    // getResponseCode waits for the reply headers, which is why all of this runs
                    // off the main thread.
                    switch (conn.getResponseCode()) {
                        case HttpURLConnection.HTTP_OK:
                            // The body is read in full as UTF-8 and passed in the Bundle under
                            // "message".
                            String line = inputStream2String(conn.getInputStream(), "UTF-8").toString();
                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();// 存放数据
                            msg.what = 1;
                            bundle.putString("message", line);
                            msg.setData(bundle);//mes利用Bundle传递数据
                            handler.sendMessage(msg);//用sendMessage()方法发送
                            break;
                        default:
                            Message msg1 = handler.obtainMessage();
                            Bundle bundle1 = new Bundle();// 存放数据
                            msg1.what = 2;
                            // The status code is sent as text under "message".
                            bundle1.putString("message", String.valueOf(conn.getResponseCode()));
                            msg1.setData(bundle1);//mes利用Bundle传递数据
                            handler.sendMessage(msg1);//用sendMessage()方法发送
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // Every failure in this block, including a null body from inputStream2String,
                    // is reported as code 3.
                    System.out.println("IO error");
                    Message msg1 = handler.obtainMessage();
                    Bundle bundle1 = new Bundle();// 存放数据
                    msg1.what = 3;
                    bundle1.putString("error", e.getMessage());
                    msg1.setData(bundle1);//mes利用Bundle传递数据
                    handler.sendMessage(msg1);//用sendMessage()方法发送
                    e.printStackTrace();
                }
            } else if (vtId == 2) {
                //更改卡号
                CheckString = globaldata.gDeviceSNString + sCurrentDateTime + "1" + NeedChangeCardNoStr + globaldata.communicationSendKey;
                // The renumber hash adds the current card number after "1": SN, timestamp, "1",
                // card number, send key.
                CheckStringEncoded = globaldata.getSHA256(CheckString);
                try {
                    // AlterCard receives the card's current number; the new number comes back in
                    // the reply's Detail.
                    url = new URL(globaldata.webServerURLString + "AlterCard.ashx");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");           // 设置为POST方法
                    conn.setDoOutput(true);                  // 设置是否向HttpURLConnection输入
                    conn.setDoInput(true);                   // 设置是否从HttpURLConnection输出
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                    conn.connect();

                    // 将post的内容放在POST请求正文中
                    String parameters = "Parameters={\"DeviceSN\":\"" + globaldata.gDeviceSNString + "\",\"CardNo\":\"" + NeedChangeCardNoStr + "\",\"CardBytes\":\"1\",\"TimeStamp\":\"" + sCurrentDateTime + "\",\"ValidCode\":\"" + CheckStringEncoded + "\"}";
                    // The JSON fields appear in a different order from the add request, and CardNo
                    // carries the old number.
                    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(),
                            StandardCharsets.UTF_8));
                    out.write(parameters);
                    out.close();

                    switch (conn.getResponseCode()) {
                        case HttpURLConnection.HTTP_OK:
                            String line = inputStream2String(conn.getInputStream(), "UTF-8").toString();
                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();// 存放数据
                            // Code 4 routes the body to OperateAlertCardJson.
                            msg.what = 4;
                            bundle.putString("message", line);
                            msg.setData(bundle);//mes利用Bundle传递数据
                            handler.sendMessage(msg);//用sendMessage()方法发送
                            break;
                        default:
                            Message msg1 = handler.obtainMessage();
                            Bundle bundle1 = new Bundle();// 存放数据
                            msg1.what = 2;
                            bundle1.putString("message", String.valueOf(conn.getResponseCode()));
                            msg1.setData(bundle1);//mes利用Bundle传递数据
                            handler.sendMessage(msg1);//用sendMessage()方法发送
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    System.out.println("IO error");
                    Message msg1 = handler.obtainMessage();
                    Bundle bundle1 = new Bundle();// 存放数据
                    msg1.what = 3;
                    bundle1.putString("error", e.getMessage());
                    msg1.setData(bundle1);//mes利用Bundle传递数据
                    handler.sendMessage(msg1);//用sendMessage()方法发送
                    e.printStackTrace();
                }
            } else if (vtId == 3) {
                //删除卡号
                CheckString = globaldata.gDeviceSNString + sCurrentDateTime + NeedChangeCardNoStr + globaldata.communicationSendKey;
                // The delete hash has no "1": SN, timestamp, card number, send key.
                CheckStringEncoded = globaldata.getSHA256(CheckString);
                try {
                    // DelCard receives the number of the card the user confirmed.
                    url = new URL(globaldata.webServerURLString + "DelCard.ashx");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");           // 设置为POST方法
                    conn.setDoOutput(true);                  // 设置是否向HttpURLConnection输入
                    conn.setDoInput(true);                   // 设置是否从HttpURLConnection输出
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                    conn.connect();

                    // 将post的内容放在POST请求正文中
                    String parameters = "Parameters={\"DeviceSN\":\"" + globaldata.gDeviceSNString + "\",\"CardNo\":\"" + NeedChangeCardNoStr + "\",\"TimeStamp\":\"" + sCurrentDateTime + "\",\"ValidCode\":\"" + CheckStringEncoded + "\"}";
                    // The delete body has no CardBytes field.
                    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(),
                            StandardCharsets.UTF_8));
                    out.write(parameters);
                    out.close();

                    switch (conn.getResponseCode()) {
                        case HttpURLConnection.HTTP_OK:
                            String line = inputStream2String(conn.getInputStream(), "UTF-8").toString();
                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();// 存放数据
                            // Code 5 routes the body to OperateDelCardJson.
                            msg.what = 5;
                            bundle.putString("message", line);
                            msg.setData(bundle);//mes利用Bundle传递数据
                            handler.sendMessage(msg);//用sendMessage()方法发送
                            break;
                        default:
                            Message msg1 = handler.obtainMessage();
                            Bundle bundle1 = new Bundle();// 存放数据
                            msg1.what = 2;
                            bundle1.putString("message", String.valueOf(conn.getResponseCode()));
                            msg1.setData(bundle1);//mes利用Bundle传递数据
                            handler.sendMessage(msg1);//用sendMessage()方法发送
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    System.out.println("IO error");
                    Message msg1 = handler.obtainMessage();
                    Bundle bundle1 = new Bundle();// 存放数据
                    msg1.what = 3;
                    bundle1.putString("error", e.getMessage());
                    msg1.setData(bundle1);//mes利用Bundle传递数据
                    handler.sendMessage(msg1);//用sendMessage()方法发送
                    e.printStackTrace();
                }
            }
        }

        /**
         * The worker runs callWeb alone; it reports back only through handler messages and never
         * touches views itself.
         */
        @Override
        public void run() {
            super.run();
            callWeb();
        }
    }

}
