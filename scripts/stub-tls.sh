#!/usr/bin/env bash
# Makes the key material for the backend stand-in's https server (stubs/java/stub/Backend.java):
# target/stub-tls/server.p12 (its self-signed key, one name per host in stubs/hosts), server.crt, and
# trust.p12 (that certificate as trusted, for the app's JVM). Does nothing if they exist already.
set -euo pipefail
cd "$(dirname "$0")/.."
DIR=target/stub-tls
PASS=medneeds
if [ -f "$DIR/server.p12" ] && [ -f "$DIR/trust.p12" ] && [ -f "$DIR/server.crt" ]; then
  exit 0
fi
mkdir -p "$DIR"
rm -f "$DIR/server.p12" "$DIR/trust.p12" "$DIR/server.crt"
SAN=dns:localhost,ip:127.0.0.1
for h in api.example api-host.example service.example backend.example medical-directory.example \
         clinic-api.example api.clinic-portal.example images.example; do
  SAN=$SAN,dns:$h
done
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
  -keystore "$DIR/server.p12" -storepass "$PASS" -keypass "$PASS" \
  -dname "CN=api.example, O=medneeds backend stand-in" -ext "san=$SAN" -noprompt
keytool -exportcert -rfc -alias stub -keystore "$DIR/server.p12" -storetype PKCS12 -storepass "$PASS" \
  -file "$DIR/server.crt"
keytool -importcert -alias stub -file "$DIR/server.crt" -keystore "$DIR/trust.p12" -storetype PKCS12 \
  -storepass "$PASS" -noprompt
