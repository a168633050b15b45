#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes, their res/ folders to one aapt run that writes R for the app, the library
# com.fenlavo.emoba and every AAR's package, and the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=()
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
packages=com.fenlavo.emoba
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-unpacked/$name"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$T/classes" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    "${asset_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" \
    --extra-packages "$packages" \
    -F "$T/resources.ap_"
# The server replacement (stubs/server) answers HTTPS with a certificate for localhost made here;
# the JVMs that run the app trust it through javax.net.ssl.trustStore.
[ -f "$T/server.jks" ] || keytool -genkeypair -keystore "$T/server.jks" \
    -storepass changeit -keypass changeit -alias server -keyalg RSA -keysize 2048 \
    -validity 3650 -dname CN=localhost -ext SAN=dns:localhost -noprompt
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.fenlavo.netone
PROPS
