#!/bin/bash
# Unpacks the AARs' classes into target/classes and makes R and target/rumahsakit.apk with Debian's aapt,
# then the stub server's certificate and hosts file.
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes
res=() packages=()
for a in dependency/*.aar; do
  d=aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" -F rumahsakit.apk
javac -nowarn -d classes $(find gen -name R.java)
[ -f stub.p12 ] || keytool -genkeypair -keystore stub.p12 -storepass changeit -keyalg RSA \
  -dname CN=antrian.hospital.example -ext san=dns:antrian.hospital.example
echo 127.0.0.1 antrian.hospital.example > hosts
