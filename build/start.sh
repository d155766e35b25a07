#!/bin/bash
# Starts the app in Robolectric against the backend stand-in and reports which home screen opened.
# Usage: bash build/start.sh [status]   (status 1, the default: cover home; 0: real home)
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstatus="${1:-1}" -DtrimStackTrace=false \
  | grep -E '^\[start\]|Tests run:|FAIL|ERROR' || true
