#!/bin/bash
# Runs Debian's aapt on the app's res and the unpacked AARs' res: R for every package the code
# imports R from (and each AAR's own), and the resource apk that Robolectric reads.
set -e
base=$1 libs=$2 target=$3
app_packages=com.selmera.client:com.selmera.usemodule:com.selmera.shop:com.alnerex.merchant:com.alnerex.distribution:com.torsavan.provider:com.NorlaRex.map:client.xiudian_overseas.base:client.alnerex.base
aar_packages=$(sort -u "$libs/aar-packages.txt" | grep -v '^com.selmera.client$' | paste -sd:)
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
while read -r dir; do res_args+=(-S "$dir"); done < "$libs/aar-res.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(echo "$app_packages" | sed 's/com.selmera.client://'):$aar_packages"
# assets go in by zip: aapt refuses file names such as the agreement pages' Chinese ones
python3 - "$base/src/main/assets" "$target/resources.ap_" <<'PY'
import os, sys, zipfile
src, apk = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(apk, 'a', zipfile.ZIP_DEFLATED) as z:
    for root, _, files in os.walk(src):
        for f in files:
            path = os.path.join(root, f)
            z.write(path, 'assets/' + os.path.relpath(path, src))
PY
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPS
