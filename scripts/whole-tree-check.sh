#!/usr/bin/env bash
# Whole-tree check: compiles ALL of src/main/java (not only the include list) with stubs/ and R,
# and prints how many compile errors each folder has. Run it after `mvn -q compile`.
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
[ -f target/classpath.txt ] || { echo "run 'mvn -q compile' first"; exit 2; }
out=$(mktemp -d)
lombok=$(tr ':' '\n' < target/classpath.txt | grep '/lombok-' | head -n 1)
find src/main/java stubs target/generated-sources/r -name '*.java' 2>/dev/null > "$out/files"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:full -processorpath "$lombok" \
  -cp "target/classes:$(cat target/classpath.txt)" -d "$out/classes" @"$out/files" > "$out/log" 2>&1
grep -E '^[^ ]+\.java:[0-9]+: error:' "$out/log" | sed -E 's|^(.*)/[^/]+\.java:.*|\1|' | sort | uniq -c | sort -rn
total=$(grep -cE '^[^ ]+\.java:[0-9]+: error:' "$out/log")
echo "$total errors in all; full log: $out/log"
