#!/bin/bash
# Developer tool: runs the given tests in a private copy of the tree, with the files that do not
# compile yet left out: build/test.sh NAME TestClass[,OtherTest]
set -u
cd "$(dirname "$0")/.."
R=/tmp/run-$1; mkdir -p $R
rsync -a --delete --exclude target --exclude .git ./ $R/
cd $R
mvn -q -B generate-sources > /dev/null || exit 1
bash build/check.sh $1 && bash build/excludes.sh $1
mvn -B test -Dtest="$2" -Dsurefire.failIfNoSpecifiedTests=false > $R/test.log 2>&1; rc=$?
grep -E 'Tests run|FAIL|ERROR' $R/test.log | head -40; echo "full log: $R/test.log"; exit $rc
