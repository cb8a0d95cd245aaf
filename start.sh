#!/usr/bin/env bash
# The start: runs LanguageTool's HTTP server on 127.0.0.1:8081, then the app's launcher activity
# (ui.MainActivity) in its host, Robolectric, through AppLauncher. With a text given, it is typed
# into the edit field and checked; the screen is printed and saved as target/screenshot.png.
#   ./start.sh "He go home. She have a apple."
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
port=8081
mvn -q -f server/pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/target/server-classpath.txt"
java -cp "$(cat target/server-classpath.txt)" org.languagetool.server.HTTPServer --port $port \
  > target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 1 120); do
  curl -sf -X POST "http://127.0.0.1:$port/v2/check?text=Hi&language=en-US" > /dev/null && break
  kill -0 $server 2>/dev/null || { cat target/server.log; exit 1; }
  sleep 1
done
mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlauncher.baseUrl="http://127.0.0.1:$port/v2/" -Dlauncher.text="${*:-}" \
  -Dlauncher.screenshot="$PWD/target/screenshot.png"
