#!/usr/bin/env bash
# Runs Debian's aapt over the app's res and every unpacked AAR's res: writes R.java for the app
# (com.tm.gmy) and each library package, and the resource apk that Robolectric reads.
# usage: aapt-package.sh MANIFEST RES AARS_DIR R_OUT APK_OUT
set -eu
manifest=$(realpath "$1") res=$(realpath "$2") aars=$(realpath "$3") rout=$4 apk=$5
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "aapt or $fw missing: apt-get install aapt android-framework-res" >&2; exit 1
fi
args=(-S "$res")
pkgs=(com.gxz)
for d in "$aars"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && args+=(-S "$(realpath "$d/res")")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
assets=()
[ -d "$(dirname "$res")/assets" ] && assets=(-A "$(dirname "$res")/assets")
mkdir -p "$rout" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$fw" "${args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$rout" -F "$apk"
