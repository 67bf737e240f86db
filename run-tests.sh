#!/bin/sh
# Installs the two Debian packages the build needs (if missing), then builds and runs all tests.
# Extra arguments go to Maven, e.g. sh run-tests.sh -Dtest=HomeActivityTest
set -e
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=; [ "$(id -u)" -eq 0 ] || SUDO=sudo
  $SUDO apt-get update
  $SUDO apt-get install -y aapt android-framework-res
fi
exec mvn -B test "$@"
