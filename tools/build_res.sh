#!/usr/bin/env bash
# Resource pipeline (aapt 1 + API-29 framework-res; apt-get install aapt android-framework-res).
# Usage: bash tools/build_res.sh <project_dir> <target_dir>
# Inputs:  <target_dir>/aars/<artifact-version>/ (unzipped AARs: res/, R.txt, AndroidManifest.xml), and laid out
#          the same way, <project_dir>/stubs/sdk/ (the map SDK module's stand-in res, package ru.alneria.sdk),
#          <project_dir>/src/main/{res,AndroidManifest.xml}, the committed R.java.
# Outputs: <target_dir>/res-build/resources.ap_, R.txt, gen/ (library R classes only),
#          <target_dir>/test-classes-extra/com/android/tools/test_config.properties (Robolectric).
set -euo pipefail
P=$(cd "$1" && pwd); mkdir -p "$2"; T=$(cd "$2" && pwd)
TOOLS=$(cd "$(dirname "$0")" && pwd)
FW=${FW:-/usr/share/android-framework-res/framework-res.apk}
AARS=${AARS:-$T/aars}
OUT=$T/res-build
RJAVA=$P/src/main/java/com/quatedor/mt/client/R.java
MANIFEST=$P/src/main/AndroidManifest.xml
[ -f "$FW" ] && command -v aapt >/dev/null || { echo "build_res: need aapt and $FW (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -d "$AARS" ] || { echo "build_res: no unzipped AARs in $AARS" >&2; exit 1; }
rm -rf "$OUT"; mkdir -p "$OUT/libres" "$OUT/aapt-gen"
LIBS=("$AARS"/*/ "$P/stubs/sdk/")

# 1. library res, filtered in parallel; 2. app res + placeholders + public.xml
ls -d "$AARS"/*/res "$P/stubs/sdk/res" 2>/dev/null | xargs -r -P "$(nproc)" -I{} sh -c \
  'python3 "$0/res_prep.py" lib "$1" "$2/libres/$(basename "$(dirname "$1")")"' "$TOOLS" {} "$OUT"
python3 "$TOOLS/res_prep.py" rtxt "$OUT/libres" "$OUT/rtxtres" "${LIBS[@]}"
python3 "$TOOLS/res_prep.py" app "$P/src/main/res" "$OUT/appres" "$RJAVA"

# 3. link: app res first, then material, then the other libraries. No --extra-packages: with it aapt 1 writes every
#    resource into every library R (30 s, 170 MB); res_post.py writes each library's R from its R.txt instead.
S=(-S "$OUT/appres")
for d in "$OUT"/libres/material-*; do [ -d "$d" ] && S+=(-S "$d"); done
for d in "$OUT"/libres/*/ "$OUT"/rtxtres/; do case "$(basename "$d")" in material-*) ;; *) [ -d "$d" ] && S+=(-S "$d");; esac; done
cp "$MANIFEST" "$OUT/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FW" "${S[@]}" \
  -J "$OUT/aapt-gen" --output-text-symbols "$OUT" -F "$OUT/resources.ap_"

# 4. anim/attr type swap, id checks, library R classes (aapt's app R is not used: the committed R.java is)
python3 "$TOOLS/res_post.py" "$OUT" "$RJAVA" "${LIBS[@]}"
rm -rf "$OUT/aapt-gen"

# 5. Robolectric config on the test class path
CFG=$T/test-classes-extra/com/android/tools
mkdir -p "$CFG"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.quatedor.mt.client\n' \
  "$OUT/resources.ap_" "$OUT/AndroidManifest.xml" > "$CFG/test_config.properties"
echo "build_res: $OUT/resources.ap_, $OUT/gen, $CFG/test_config.properties"
