#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/<scope>: their classes go to the class paths
# (target/classes for the app, target/test-classes for test scope), their resources are linked
# with the app's by aapt, which writes R.java and the resources APK that Robolectric loads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
out=$target/aar-unpacked
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res unzip"; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res"; exit 1; }

mkdir -p "$out" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"
res_args=()
packages=()
for scope_dir in "$target"/aar/*; do
  [ -d "$scope_dir" ] || continue
  scope=$(basename "$scope_dir")
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  for aar in "$scope_dir"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

app=$base/src/main
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$app/assets" ] && assets=(-A "$app/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$app/AndroidManifest.xml" -S "$app/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/aapt" \
  ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"
