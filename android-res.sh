#!/bin/sh
# Run by Maven: AAR classes -> target/classes, aapt -> R.java + resources.ap_, Robolectric config.
set -eu
cd "$(dirname "$0")"
B=$PWD; T=$B/target; A=$T/aars
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res="-S src/main/res"; pkgs=""
for f in "$A"/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "${pkgs#:}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.peldeto.length.solution
P
