#!/usr/bin/env bash
# Unpacks each fetched AAR: its classes.jar and libs/*.jar into classes/ (this module's jar), its
# res/ into res/<name>/ with two fixes that Debian's aapt 10 needs (<id name="x"/> written as an
# item; no android:lStar), and its package into packages.txt for aapt's --extra-packages.
set -euo pipefail
target=$1
cd "$target"
rm -rf res packages.txt && mkdir -p classes res
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  tmp=$(mktemp -d)
  unzip -q -o "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d classes
  for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d classes; done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    cp -r "$tmp/res" "res/$name"
    grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2 >> packages.txt
    find "res/$name" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#\s*android:lStar="[^"]*"##g' \
      -e '/<attr name="android:lStar"/d' {} +
  fi
  rm -rf "$tmp"
done
