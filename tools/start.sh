#!/usr/bin/env bash
# The start command: runs a program under Robolectric (src/test/java/start/Start.kt) and prints what a user sees.
# usage: tools/start.sh [current|older] [VIEW uri or ""] ["action;action;..."]
cd "$(dirname "$0")/.." || exit 1
mvn -B -q -Dstyle.color=never test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dprogram="${1:-current}" -Duri="${2:-}" -Dactions="${3:-}" -Dapp.server= 2>&1 | grep -v '^\[Robolectric\] WARN'
