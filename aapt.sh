#!/bin/bash
# Run by Maven before compiling: unpacks the AARs that target/aar and target/aar-test hold, puts
# their classes where javac and surefire see them, and builds the resources with Debian's aapt
# into target/resources.ap_ (loaded by Robolectric) and the libraries' R classes.
set -e
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/generated-sources/r $t/classes $t/test-classes
res=() packages=()
for aar in $t/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d $t/classes
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    if [ -d "$d/res" ]; then
        # aapt 1 takes no <id name="x"/> tag.
        sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$d"/res/values/values.xml
        res+=(-S "$d/res")
    fi
done
for aar in $t/aar-test/*.aar; do
    if [ ! -e "$t/aar/$(basename "$aar")" ]; then
        unzip -p "$aar" classes.jar > $t/aar-x/test.jar
        unzip -qo $t/aar-x/test.jar -d $t/test-classes
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_
# The first commit's R.java is the app's R class.
rm $t/generated-sources/r/welrovex/arabicapiano/R.java
