#!/bin/sh
# Starts the app: the app-list stand-in, then MainActivity under Robolectric (the host here), which
# prints what the main screen shows; the stand-in stops after.
cd "$(dirname "$0")" && mkdir -p target
stubs/appserver/serve.sh >target/appserver.log 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
