#!/bin/bash
# Links the files of src/main/java that are in the build (build-include.txt: one file or folder a
# line, relative to src/main/java; '#' starts a comment) into the source root given, so that
# kotlinc and javac see only those. Goes once every file compiles.
set -euo pipefail
OUT=${1:?output dir}
B=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$OUT"; mkdir -p "$OUT"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$B/build-include.txt" | while read -r p; do
  [ -n "$p" ] || continue
  [ -e "$B/src/main/java/$p" ] || { echo "build-include.txt: no such file: $p" >&2; exit 1; }
  (cd "$B/src/main/java" && find "$p" -type f) | while read -r f; do
    mkdir -p "$OUT/$(dirname "$f")"; ln -sf "$B/src/main/java/$f" "$OUT/$f"
  done
done
