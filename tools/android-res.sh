#!/usr/bin/env bash
# Unpacks the AARs onto the class paths, links the app's resources with Debian's aapt (making R and
# the resources apk) and writes the test_config.properties that points Robolectric at them.
set -euo pipefail
base="$1"
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw is missing: apt-get install -y android-framework-res" >&2; exit 1; }

# Only test-only AARs stay in aar/test.
for a in "$t"/aar/test/*.aar; do
  [ -e "$a" ] || continue
  if [ -e "$t/aar/main/$(basename "$a")" ]; then rm -f "$a"; fi
done
mkdir -p "$t/classes" "$t/test-classes"
unpack() { # $1 aar folder, $2 classes folder
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d="${a%.aar}"
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
unpack "$t/aar/main" "$t/classes"
unpack "$t/aar/test" "$t/test-classes"

# Assets: the map jar's own assets, then the app's over them.
assets="$t/assets"
rm -rf "$assets"; mkdir -p "$assets"
unzip -q -o "$t/mapjar/map2d.jar" 'assets/*' -d "$t/mapjar/x" 2>/dev/null || true
if [ -d "$t/mapjar/x/assets" ]; then cp -r "$t/mapjar/x/assets/." "$assets/"; fi
cp -r "$base/src/main/assets/." "$assets/"

res=(-S "$base/src/main/res")
pkgs=()
for d in "$t"/aar/main/*/; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$assets" \
  -I "$fw" -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=dhm.com.source
PROPS
