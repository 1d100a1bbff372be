#!/bin/bash
# For development only (not part of the build): compiles all of src/main/java and stubs/ with kotlinc,
# then javac, into its own folder, and prints every error, so that several people can check their
# files at once without touching target/. Needs one
# `mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt` first.
# Usage: tools/dev-compile.sh [OUT]   (OUT defaults to a new folder in /tmp); errors go to OUT/*.log
set -uo pipefail
B=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:-$(mktemp -d /tmp/devc.XXXX)}
M2=${M2:-$HOME/.m2/repository}
[ -s "$B/target/cp.txt" ] && [ -d "$B/target/aars" ] || { echo "run mvn generate-sources dependency:build-classpath first (see top)" >&2; exit 2; }
mkdir -p "$OUT/aars" "$OUT/k" "$OUT/j"
for a in "$B"/target/aars/*.aar; do ln -sf "$a" "$OUT/aars/"; done
AA=$(tr ':' '\n' < "$B/target/cp.txt" | grep android-all)
bash "$B/tools/android-res.sh" "$OUT" "$AA" > "$OUT/res.log" 2>&1 || { echo "RES FAILED:"; cat "$OUT/res.log"; exit 1; }
CP="$OUT/classes:$(cat "$B/target/cp.txt")"
KJ=$(ls "$M2"/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar "$M2"/org/jetbrains/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar \
  "$M2"/org/jetbrains/kotlin/kotlin-script-runtime/2.2.21/*.jar "$M2"/org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar \
  "$M2"/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar "$M2"/org/jetbrains/intellij/deps/trove4j/1.0.20200330/*.jar \
  "$M2"/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.*/kotlinx-coroutines-core-jvm-1.8.*.jar "$M2"/org/jetbrains/annotations/13.0/*.jar | tr '\n' ':')
CPL=$(ls "$M2"/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/2.2.21/*.jar)
SRC=("$B/src/main/java" "$OUT/generated-sources/r"); [ -d "$B/stubs" ] && SRC+=("$B/stubs")
java -cp "$KJ" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -Xplugin="$CPL" -Xnullability-annotations=@android.annotation:ignore \
  -cp "$CP" -d "$OUT/k" "${SRC[@]}" > "$OUT/kotlin.log" 2>&1
echo "kotlin: $(grep -c '^error\|: error:' "$OUT/kotlin.log") errors ($OUT/kotlin.log)"
find "${SRC[@]}" -name '*.java' > "$OUT/java-files.txt"
javac -proc:none -nowarn -Xmaxerrs 100000 --release 17 -encoding UTF-8 -cp "$OUT/k:$CP" -d "$OUT/j" @"$OUT/java-files.txt" > "$OUT/javac.log" 2>&1
echo "javac: $(grep -c ': error:' "$OUT/javac.log") errors ($OUT/javac.log)"
