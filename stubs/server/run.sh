#!/bin/sh
# Starts the stand-in server (see README.protocol.md): sh stubs/server/run.sh [port] [data folder]
# It is compiled on its own into target/stub-server, against the org.json of the build's class path.
cd "$(dirname "$0")/../.." || exit 1
CP=$(mvn -q -B dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/stub-server.cp >/dev/null && tr ':' '\n' < target/stub-server.cp | grep android-all)
mkdir -p target/stub-server
javac -nowarn -d target/stub-server -cp "$CP" stubs/server/*.java || exit 1
exec java -cp "target/stub-server:$CP" server.StubServer "${1:-18095}" "${2:-stubs/server/data}"
