#!/bin/bash
# Installs what the build needs on a new machine: Debian's aapt and framework resources, and each AAR's
# classes.jar in the local Maven repository as a plain jar under the AAR's own coordinates (Maven cannot put
# an .aar on a classpath). Skips what is already there, so a second run is quick.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
while read -r gav; do
  [ -n "$gav" ] || continue
  IFS=: read -r g a v <<< "$gav"
  dir=~/.m2/repository/${g//.//}/$a/$v
  [ -f "$dir/$a-$v.jar" ] && continue
  [ -f "$dir/$a-$v.aar" ] || mvn -B -q dependency:get -Dartifact="$g:$a:$v:aar" -Dtransitive=false
  tmp=$(mktemp -d)
  unzip -qo "$dir/$a-$v.aar" classes.jar -d "$tmp"
  mvn -B -q install:install-file -Dfile="$tmp/classes.jar" -DgroupId="$g" -DartifactId="$a" -Dversion="$v" \
    -Dpackaging=jar -DgeneratePom=false
  rm -rf "$tmp"
done < aars.txt
