#!/bin/bash
# Unpacks each copied AAR (target/aar/*.aar): its classes.jar and libs/*.jar into target/classes, its res/,
# AndroidManifest.xml and R.txt into target/aar/<name>/ for tools/aapt.sh.
set -e
out=$1
for f in "$out"/aar/*.aar; do
  d="${f%.aar}"
  [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d" && mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out/classes"; fi
  done
  touch "$d/.done"
done
