#!/bin/bash
# Makes R (for the app and for every library AAR's package, one id set) and the resource APK that Robolectric
# loads, with Debian's aapt over src/main/res and the AARs' res/. Installs aapt where it is missing.
set -e
root=$1
out=$2
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -q && $sudo apt-get install -y -q aapt android-framework-res
fi
# Robolectric finds the manifest and the resource APK through this file on the test class path.
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.elbetia.app
PROPS
stamp="$out/classes/.aapt-stamp"
if [ -f "$stamp" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$root/aars/target/aar" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
args=(-S "$root/src/main/res")
pkgs=()
for d in "$root"/aars/target/aar/*/; do
  if [ -d "$d/res" ]; then
    # aapt 1 knows <item type="id">, not the newer <id> tag
    r="$out/libres/$(basename "$d")"
    rm -rf "$r" && mkdir -p "$r" && cp -r "$d/res/." "$r"
    find "$r" -name '*.xml' -path '*/values*' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e "/<attr name=\"android:lStar\"/d" {} +
    args+=(-S "$r")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
gen="$out/r-gen"
rm -rf "$gen" "$out/generated-sources/r" && mkdir -p "$gen" "$out/generated-sources/r/com/elbetia/app" "$out/classes"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${args[@]}" -I "$fw" \
  -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_.tmp"
# The app's R is a source the code compiles against; the libraries' R classes only need to be there at run time.
mv "$gen/com/elbetia/app/R.java" "$out/generated-sources/r/com/elbetia/app/R.java"
find "$gen" -name R.java > "$gen/list"
javac -nowarn -encoding UTF-8 -d "$out/classes" @"$gen/list"
mv "$out/resources.ap_.tmp" "$out/resources.ap_"
touch "$stamp"
