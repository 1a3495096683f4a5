"""Builds the app's resources with Debian's aapt (API 29 framework).

Copies the libraries' res (unpacked by libs/) and rewrites the constructs that this aapt can't read,
then links them with src/main/res and the manifest: R.java for the app and each library package,
and the resource package that Robolectric loads (named in com/android/tools/test_config.properties).
"""
import os, re, shutil, subprocess, sys

ROOT, TARGET = map(os.path.abspath, sys.argv[1:3])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LIBRES = os.path.join(ROOT, "libs/target/res")
WORK = os.path.join(TARGET, "libres")
RGEN = os.path.join(TARGET, "generated-sources/r")
APK = os.path.join(TARGET, "resources.ap_")
APP_PACKAGE = "com.mivazo.frequentflyer"
EXTRA_PACKAGES = ["com.raltevo.android.vhbuildertools.res", "com.raltevo.android.vhbuildertools.appwiring"]


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


def api_level(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text, attrs, macros):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>[^<]*</macro>", "", text)
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"@dimen/(\w+)", lambda m: macros.get("dimen/" + m.group(1), m.group(0)), text)
    # android: attributes that the API 29 framework lacks, and redefinitions of android: attributes
    text = re.sub(r"<item\s+name=\"android:(\w+)\"[^>]*>[^<]*</item>",
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)
    android_attr = re.compile(r"<attr\b[^>]*?name=\"android:(\w+)\"[^>]*?(/>|>.*?</attr>)", re.S)
    parts = re.split(r"(<declare-styleable\b.*?</declare-styleable>)", text, flags=re.S)
    # an android: attribute that the framework lacks stays in its styleable as a local one (the index that the library reads)
    text = "".join(android_attr.sub(lambda m: f'<attr name="android:{m.group(1)}"/>' if m.group(1) in attrs
                                    else f'<attr name="android_{m.group(1)}" format="reference"/>', part)
                   if part.startswith("<declare-styleable") else android_attr.sub("", part) for part in parts)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([\d.]+%)</dimen>", "", text)
    return text


def rewrite_xml(text, attrs, macros):
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"\"@id/", "\"@+id/", text)
    return re.sub(r"\s+android:(\w+)=\"[^\"]*\"", lambda m: m.group(0) if m.group(1) in attrs else "", text)


def copy_library_res(attrs):
    shutil.rmtree(WORK, ignore_errors=True)
    dirs, packages = [], []
    if not os.path.isdir(LIBRES):
        return dirs, packages
    macros = {}
    for lib in sorted(os.listdir(LIBRES)):
        for d, _, fs in os.walk(os.path.join(LIBRES, lib, "res")):
            for f in fs:
                if f.endswith(".xml"):
                    text = open(os.path.join(d, f), encoding="utf-8").read()
                    for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", text):
                        macros[m.group(1)] = m.group(2).strip()
                    for m in re.finditer(r"<dimen\s+name=\"([^\"]+)\"\s*>([\d.]+%)</dimen>", text):
                        macros["dimen/" + m.group(1)] = m.group(2)
    for lib in sorted(os.listdir(LIBRES)):
        src = os.path.join(LIBRES, lib, "res")
        manifest = os.path.join(LIBRES, lib, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r"package=\"([\w.]+)\"", open(manifest, encoding="utf-8").read())
            if m and os.path.isdir(src) and os.listdir(src):
                packages.append(m.group(1))
        if not os.path.isdir(src):
            continue
        dst = os.path.join(WORK, lib)
        for folder in os.listdir(src):
            if api_level(folder) > 29:
                continue
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            for f in os.listdir(os.path.join(src, folder)):
                s, t = os.path.join(src, folder, f), os.path.join(dst, folder, f)
                if not f.endswith(".xml"):
                    shutil.copyfile(s, t)
                    continue
                text = open(s, encoding="utf-8").read()
                text = rewrite_values(text, attrs, macros) if folder.startswith("values") else rewrite_xml(text, attrs, macros)
                open(t, "w", encoding="utf-8").write(text)
        if os.path.isdir(dst):
            dirs.append(dst)
    return dirs, packages


def main():
    attrs = framework_attrs()
    dirs, packages = copy_library_res(attrs)
    shutil.rmtree(RGEN, ignore_errors=True)
    os.makedirs(RGEN, exist_ok=True)
    extra = [p for p in dict.fromkeys(packages + EXTRA_PACKAGES) if p != APP_PACKAGE]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", RGEN,
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK, "-F", APK,
           "--extra-packages", ":".join(extra)]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    cmd += ["-S", os.path.join(ROOT, "src/main/res")]
    for d in dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={APK}\nandroid_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                f"android_merged_assets={ROOT}/src/main/assets\nandroid_custom_package={APP_PACKAGE}\n")


main()
