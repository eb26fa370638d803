#!/usr/bin/env bash
# Lists the files of src/main/java that compile together (with stubs/ and R) but are not in the
# include list yet: compiles everything, drops the files with errors, and repeats until none fail.
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
[ -f target/classpath.txt ] || { echo "run 'mvn -q compile' first"; exit 2; }
out=$(mktemp -d)
lombok=$(tr ':' '\n' < target/classpath.txt | grep '/lombok-' | head -n 1)
find src/main/java -name '*.java' | sort > "$out/cand"
find stubs target/generated-sources/r -name '*.java' > "$out/fixed"
while :; do
  rm -rf "$out/classes"
  javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:full -processorpath "$lombok" -implicit:none \
    -sourcepath /nonexistent -cp "$(cat target/classpath.txt):target/classes" -d "$out/classes" @"$out/cand" @"$out/fixed" > "$out/log" 2>&1
  grep -oE '^src/main/java/[^ ]+\.java' "$out/log" | sort -u > "$out/bad"
  [ -s "$out/bad" ] || break
  comm -23 "$out/cand" "$out/bad" > "$out/next"; mv "$out/next" "$out/cand"
done
sed -n 's|.*<include>\(.*\)</include>.*|src/main/java/\1|p' pom.xml | sort > "$out/included"
comm -23 "$out/cand" "$out/included"
