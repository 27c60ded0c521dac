#!/usr/bin/env bash
# Builds if needed, stages the data files and starts the analyzer, passing on the arguments.
# MAIN names another class to start (the browser service host, for one).
set -e
cd "$(dirname "$0")"
bash stage.sh
if [ ! -f target/classpath.txt ] || [ -n "$(find pom.xml src/main stubs -newer target/classpath.txt -print -quit)" ]; then
	mvn -q -B -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
	touch target/classpath.txt
fi
exec java -Xmx3g -cp "target/classes:$(cat target/classpath.txt)" "${MAIN:-com.solnotia.NLP.sentence_analyzer.sentence_analyzer}" "$@"
