"""Unpacks the libraries that libs/pom.xml fetched: each AAR's classes.jar to jars/, its res/ and manifest to res/."""
import os, shutil, sys, zipfile

aars, jars, res = sys.argv[1:4]
os.makedirs(jars, exist_ok=True)
os.makedirs(res, exist_ok=True)
for name in sorted(os.listdir(aars)):
    src, stem = os.path.join(aars, name), os.path.splitext(name)[0]
    if name.endswith(".jar"):
        shutil.copyfile(src, os.path.join(jars, name))
    elif name.endswith(".aar"):
        with zipfile.ZipFile(src) as z:
            names = z.namelist()
            if "classes.jar" in names:
                with open(os.path.join(jars, stem + ".jar"), "wb") as out:
                    out.write(z.read("classes.jar"))
            if any(n.startswith("res/") and not n.endswith("/") for n in names) or "R.txt" in names:
                z.extractall(os.path.join(res, stem), [n for n in names if n.startswith("res/") or n in ("AndroidManifest.xml", "R.txt")])
