#!/bin/sh
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path (target/classes), compiles the app's resources with theirs
# through Debian's aapt, and tells Robolectric where the result is.
set -e
base=$(pwd)
t=$base/target
out=$t/aar-unpacked
gen=$t/generated-sources/r
rm -rf "$out" "$gen"
mkdir -p "$out" "$gen" "$t/classes" "$t/assets" "$t/test-classes/com/android/tools"
res=""
pkgs=""
for aar in "$t"/aar/*.aar; do
    d=$out/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then
            (cd "$t/classes" && unzip -qo "$jar")
        fi
    done
    if [ -d "$d/res" ]; then
        # aapt1 knows no <id name=".."/>
        find "$d/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $d/res"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs${pkgs:+:}$pkg"
done
rm -rf "$t/classes/META-INF"
aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$t/resources.ap_" -J "$gen" --extra-packages "$pkgs"
# The committed R.java holds the app's ids; res/values/public.xml pins them.
rm -f "$gen/com/zallelio/ble_nfc/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.zallelio.ble_nfc
PROPS
