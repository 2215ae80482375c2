#!/usr/bin/env bash
# Makes the backend stand-in's TLS files in the folder given (default target/tls) unless they exist:
# server.p12 (key and self-signed certificate for api.service.example, used by BackendServer),
# truststore.p12 (that certificate, for the JVMs that call it) and ca.pem (the same certificate in
# PEM, for curl and for the app's CA download). Made per checkout at build time; nothing is committed.
set -euo pipefail
dir=${1:-target/tls}
pass=changeit
[ -f "$dir/server.p12" ] && [ -f "$dir/truststore.p12" ] && [ -f "$dir/ca.pem" ] && exit 0
mkdir -p "$dir"
rm -f "$dir/server.p12" "$dir/truststore.p12" "$dir/ca.pem"
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=api.service.example -ext SAN=dns:api.service.example,ip:127.0.0.1 \
    -keystore "$dir/server.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass"
keytool -exportcert -rfc -alias server -keystore "$dir/server.p12" -storepass "$pass" -file "$dir/ca.pem"
keytool -importcert -noprompt -alias server -file "$dir/ca.pem" \
    -keystore "$dir/truststore.p12" -storetype PKCS12 -storepass "$pass"
