#!/bin/bash
# Usage: aapt.sh <app-dir> <build-dir> <exploded-aar-dir>
# Makes R.java (app + every library package) and a compiled resource apk for Robolectric, then
# writes com/android/tools/test_config.properties so Robolectric finds manifest and resources.
set -euo pipefail
app=$1; out=$2; aars=$3
fw=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}
gen=$out/generated-sources/r
mkdir -p "$gen" "$out/test-classes/com/android/tools"
# aapt 1 (Debian) predates the <id name=".."/> shorthand that AAR res uses: rewrite it in place.
grep -rlE '<id name=' "$aars"/*/res 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
# nor a library that gives an android: attribute a format again, nor an @id/ that is declared further down.
grep -rlE 'format="[a-z|]*" name="android:' "$aars"/*/res 2>/dev/null | xargs -r sed -i -E 's#<attr format="[a-z|]*" name="android:#<attr name="android:#g' || true
grep -rlE '"@id/' "$aars"/*/res/layout* 2>/dev/null | xargs -r sed -i -E 's#"@id/#"@+id/#g' || true
sargs=(-S "$app/src/main/res"); pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && sargs+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ -d "$d/res" -o -f "$d/R.txt" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 29 \
  -M "$app/src/main/AndroidManifest.xml" "${sargs[@]}" -I "$fw" \
  -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.hp.salescentral
PROPS
