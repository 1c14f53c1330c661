#!/usr/bin/env bash
# Starts a real Kafka broker (org.apache.kafka:kafka_2.13 3.1.0, KRaft mode) on localhost:9092, data under kafka/target.
# With arguments, runs that Kafka tool class instead, e.g. kafka.tools.ConsoleProducer --bootstrap-server localhost:9092 --topic T
set -e
cd "$(dirname "$0")"
[ -s target/classpath ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath
CP=$(cat target/classpath)
if [ $# -gt 0 ]; then exec java -cp "$CP" "$@"; fi
java -cp "$CP" kafka.tools.StorageTool format --ignore-formatted -c server.properties \
  -t "$(java -cp "$CP" kafka.tools.StorageTool random-uuid)"
exec java -cp "$CP" -Dlog4j.configuration=file:/dev/null kafka.Kafka server.properties
