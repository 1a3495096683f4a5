"""Unpacks the libraries that libs/pom.xml fetched: each AAR's classes.jar to jars/, its res/ and manifest to res/.
Classes built on the old support library are pointed at its AndroidX successor (names of equal length)."""
import io, os, sys, zipfile

SUPPORT_TO_ANDROIDX = {b"android/support/v7/widget/AppCompatSpinner": b"androidx/appcompat/widget/AppCompatSpinner"}


def jetify(data):
    src = zipfile.ZipFile(io.BytesIO(data))
    entries = [(info, src.read(info)) for info in src.infolist()]
    if not any(old in entry for _, entry in entries for old in SUPPORT_TO_ANDROIDX):
        return data
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as dst:
        for info, entry in entries:
            for old, new in SUPPORT_TO_ANDROIDX.items():
                entry = entry.replace(old, new)
            dst.writestr(info, entry)
    return out.getvalue()


aars, jars, res = sys.argv[1:4]
os.makedirs(jars, exist_ok=True)
os.makedirs(res, exist_ok=True)
for name in sorted(os.listdir(aars)):
    src, stem = os.path.join(aars, name), os.path.splitext(name)[0]
    if name.endswith(".jar"):
        with open(src, "rb") as inp, open(os.path.join(jars, name), "wb") as out:
            out.write(jetify(inp.read()))
    elif name.endswith(".aar"):
        with zipfile.ZipFile(src) as z:
            names = z.namelist()
            if "classes.jar" in names:
                with open(os.path.join(jars, stem + ".jar"), "wb") as out:
                    out.write(jetify(z.read("classes.jar")))
            if any(n.startswith("res/") and not n.endswith("/") for n in names) or "R.txt" in names:
                z.extractall(os.path.join(res, stem), [n for n in names if n.startswith("res/") or n in ("AndroidManifest.xml", "R.txt")])
