#!/usr/bin/env bash
# Makes R.java for the app and every library package, and the resource apk that Robolectric reads,
# with Debian's aapt against Debian's framework-res.apk.
set -euo pipefail
app=$1; libs=$2; out=$3
mkdir -p "$out/r"
args=()
for d in "$libs"/res/*/; do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M "$app/AndroidManifest.xml" -S "$app/res" "${args[@]}" \
  --extra-packages "$(sort -u "$libs/packages.txt" | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" -F "$out/resources.ap_"
