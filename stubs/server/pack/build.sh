#!/bin/bash
# Builds the stand-in resource pack (package plugin.fcd.com.plugin) into ../files/resource-pack.apk.
set -e
cd "$(dirname "$0")"
aapt package -f -M AndroidManifest.xml -S res -I /usr/share/android-framework-res/framework-res.apk \
    -F ../files/resource-pack.apk
