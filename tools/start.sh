#!/usr/bin/env bash
# The start command: runs a program under Robolectric (src/test/java/start/Start.kt) and prints what a user sees.
# usage: tools/start.sh [current|older] [VIEW uri or ""] ["action;action;..."] ["key=value;..." remote config]
# APP_UPDATE=N: the Play Store offers a flexible update, out for N days (stubs/playcore/PlayStore.kt)
cd "$(dirname "$0")/.." || exit 1
remote=(); IFS=';' read -ra kv <<< "${4:-}"; for p in "${kv[@]}"; do [ -n "$p" ] && remote+=("-Dremote.$p"); done
mvn -B -q -Dstyle.color=never test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dprogram="${1:-current}" -Duri="${2:-}" -Dactions="${3:-}" -Dapp.server= -Dapp.update="${APP_UPDATE:-}" "${remote[@]}" 2>&1 | grep -v '^\[Robolectric\] WARN'
