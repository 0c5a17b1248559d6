"""Unpacks the classes.jar of every AAR in a folder into a class folder (Maven puts no AAR on a class path)."""
import io, os, sys, zipfile

src, dest = sys.argv[1], sys.argv[2]
os.makedirs(dest, exist_ok=True)
stamp = os.path.join(dest, ".aar-classes")
if not os.path.exists(stamp):
    for name in sorted(os.listdir(src)):
        if name.endswith(".aar"):
            with zipfile.ZipFile(os.path.join(src, name)) as aar:
                if "classes.jar" in aar.namelist():
                    with zipfile.ZipFile(io.BytesIO(aar.read("classes.jar"))) as jar:
                        jar.extractall(dest, [n for n in jar.namelist() if not n.startswith("META-INF/")])
    open(stamp, "w").close()
