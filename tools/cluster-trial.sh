#!/bin/bash
# Compiles with the start cluster (build/start-cluster.txt: files that compile only together) taken off the
# exclusion list, so kotlinc reports every cluster file's errors in one pass. build/excluded-sources.txt is untouched.
# Usage: tools/cluster-trial.sh [regex of paths to count]   (full errors: target/cluster-trial.errors)
cd "$(dirname "$0")/.."
mkdir -p target
grep -vxFf build/start-cluster.txt build/excluded-sources.txt > target/cluster-trial-excluded.txt
mvn -B -q compile -Dexcludes.file="$PWD/target/cluster-trial-excluded.txt" > target/cluster-trial.log 2>&1
grep '^\[ERROR\] /' target/cluster-trial.log | sed 's#.*/main-src/##' > target/cluster-trial.errors
echo "cluster errors: $(wc -l < target/cluster-trial.errors) lines in $(cut -d: -f1 target/cluster-trial.errors | sort -u | wc -l) files"
[ -n "$1" ] && grep -E "$1" target/cluster-trial.errors | cut -d: -f1 | sort | uniq -c | sort -rn
exit 0
