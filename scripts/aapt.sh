#!/bin/bash
# Builds R.java for the app and every library package, and target/resources.ap_, with Debian's aapt; then writes
# the test_config.properties through which Robolectric finds them. Run by Maven in the initialize phase.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p $T/generated-sources/r $T/generated-test-resources/com/android/tools $T/aar
RES=(); PK=()
while read -r gav; do
  IFS=: read -r g a v <<< "$gav"
  f=~/.m2/repository/${g//.//}/$a/$v/$a-$v.aar
  [ -f "$f" ] || continue
  d=$T/aar/$a-$v; [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); PK+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done < scripts/aars.txt
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${PK[*]}")"
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.app.moneyscratch
P
