#!/bin/bash
# Unzips each AAR that Maven copied (target/aars-raw) to target/aars/<name>/ and puts the classes of
# classes.jar and libs/*.jar on the class path (target/classes), keeping META-INF/*.kotlin_module.
set -e
T="$1"; mkdir -p "$T/aars" "$T/classes"
for a in "$T"/aars-raw/*.aar; do
  d="$T/aars/$(basename "$a" .aar)"
  [ -d "$d" ] && continue
  mkdir -p "$d" && (cd "$d" && unzip -qo "$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' >/dev/null || true)
  done
done
exit 0
