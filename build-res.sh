#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: puts the unpacked AARs' classes on the class path and makes R
# and the resource package (target/resources.ap_, read by Robolectric) with Debian's aapt.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes
res=(-S src/main/res)
pkgs=()
rm -rf $T/aar
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)/
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  out=$T/classes
  case $d in */monitor*) out=$T/test-classes ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  if [ -d "$d"res ]; then
    # Debian's aapt takes ids declared as <item type="id">, not the newer <id> tag.
    find "$d"res -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d"res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
