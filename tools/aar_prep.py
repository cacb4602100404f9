#!/usr/bin/env python3
"""Turn the project's AAR dependencies into something javac, kotlinc and Robolectric can use.

Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
the AARs to target/aars/main (compile+runtime scope) and target/aars/test (all scopes). It
  1. unzips classes.jar (+ libs/*.jar) of every main AAR into target/classes and of every
     test-only AAR into target/test-classes, so kotlinc, javac and surefire all see them;
  2. copies every AAR's res/ to target/aar-res, rewrites what Debian's aapt (aapt1, framework
     API 29) cannot read (aapt2-only syntax, framework resources newer than API 29), then links
     src/main/res + all of them in one aapt call into target/robolectric/resources.ap_ and the
     app's R.java; every library package gets an R whose nested classes extend the app's
     (static fields resolve through superclasses), plus fields from R.txt that aapt did not emit;
  3. writes target/test-classes/com/android/tools/test_config.properties so that Robolectric
     (binary resources, its default) loads that APK and the app manifest.
Needs only python3, aapt and /usr/share/android-framework-res/framework-res.apk (Debian packages
aapt, android-framework-res). Env overrides: AAPT, ANDROID_FRAMEWORK_RES.
"""
import os, re, shutil, subprocess, sys, zipfile, hashlib

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(base, 'target')
FRAMEWORK = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
AAPT = os.environ.get('AAPT', 'aapt')

def aars(kind):
    d = os.path.join(T, 'aars', kind)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith('.aar')) if os.path.isdir(d) else []

main_aars = aars('main')
main_names = {os.path.basename(a) for a in main_aars}
test_aars = [a for a in aars('test') if os.path.basename(a) not in main_names]

# ---- 1. classes -------------------------------------------------------------------------
def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            with z.open(j) as f, zipfile.ZipFile(f) as cj:
                for e in cj.infolist():
                    n = e.filename
                    if e.is_dir() or n in ('META-INF/MANIFEST.MF',) or n.startswith('META-INF/versions/9/module-info'):
                        continue
                    if n == 'module-info.class':
                        continue
                    out = os.path.join(dest, n)
                    data = cj.read(e)
                    if n.endswith('.kotlin_module') and os.path.exists(out):
                        if open(out, 'rb').read() != data:   # two libraries, one module name
                            out = out[:-len('.kotlin_module')] + '_' + hashlib.sha1(aar.encode()).hexdigest()[:8] + '.kotlin_module'
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as o:
                        o.write(data)

for a in main_aars:
    unpack_classes(a, os.path.join(T, 'classes'))
for a in test_aars:
    unpack_classes(a, os.path.join(T, 'test-classes'))

# ---- 2. resources -----------------------------------------------------------------------
libres = os.path.join(T, 'aar-res')
shutil.rmtree(libres, ignore_errors=True)
packages, resdirs, rtxt = [], [], {}
for a in main_aars + test_aars:
    name = os.path.basename(a)[:-4]
    with zipfile.ZipFile(a) as z:
        names = z.namelist()
        m = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml'))
        pkg = m.group(1).decode() if m else None
        if 'R.txt' in names:
            rtxt.setdefault(pkg, []).append(z.read('R.txt').decode())
        has_res = any(n.startswith('res/') and not n.endswith('/') for n in names)
        if has_res:
            d = os.path.join(libres, name)
            for n in names:
                if n.startswith('res/') and not n.endswith('/'):
                    z.extract(n, d)
            resdirs.append(os.path.join(d, 'res'))
        if pkg and (has_res or rtxt.get(pkg)) and pkg not in packages:
            packages.append(pkg)

manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
APP_PKG = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
packages = [p for p in packages if p != APP_PKG]
gen = os.path.join(T, 'generated-sources', 'r')
apk = os.path.join(T, 'robolectric', 'resources.ap_')
os.makedirs(os.path.dirname(apk), exist_ok=True)

def strip_android_attr(attr):
    """Remove every use of android:<attr> from the copied library resources (fallback path)."""
    for d in resdirs:
        for root, _, files in os.walk(d):
            for f in files:
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(root, f)
                s = open(p, encoding='utf-8').read()
                if 'android:' + attr not in s:
                    continue
                s2 = re.sub(r'\s*<attr\s+name="android:%s"\s*(/>|>.*?</attr>)' % re.escape(attr), '', s, flags=re.S)
                s2 = re.sub(r'\s*<item\s+name="android:%s"\s*(/>|>.*?</item>)' % re.escape(attr), '', s2, flags=re.S)
                s2 = re.sub(r'\s+android:%s="[^"]*"' % re.escape(attr), '', s2)
                s2 = re.sub(r'\?android:attr/%s\b' % re.escape(attr), '@null', s2)
                if s2 != s:
                    open(p, 'w', encoding='utf-8').write(s2)

# aapt2-only syntax that Debian's aapt (aapt1) rejects.
# <macro name="m">value</macro> + @macro/m: expand every use, then drop the definitions.
macros = {}
for d in resdirs:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(os.path.join(root, f), encoding='utf-8').read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()
def expand(v, depth=0):
    return re.sub(r'@macro/(\w+)', lambda m: expand(macros.get(m.group(1), '@null'), depth + 1) if depth < 10 else '@null', v)
for d in resdirs:
    for root, _, files in os.walk(d):
        for f in files:
            fp = os.path.join(root, f)
            if f.endswith('.xml'):
                s = open(fp, encoding='utf-8').read()
                s2 = expand(s) if '@macro/' in s else s
                if not os.path.basename(root).startswith('values'):
                    s2 = s2.replace('"@id/', '"@+id/')      # aapt2 creates ids on first use, aapt1 only for @+id
                if s2 != s:
                    open(fp, 'w', encoding='utf-8').write(s2)
for d in resdirs:
    for root, _, files in os.walk(d):
        for f in files:
            fp = os.path.join(root, f)
            if not (f.endswith('.xml') and os.path.basename(root).startswith('values')):
                continue
            s = open(fp, encoding='utf-8').read()
            s2 = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s2 = re.sub(r'<(macro|overlayable|staging-public-group|public-group|staging-public-group-final)\b.*?(/>|</\1>)', '', s2, flags=re.S)
            # <font name="x">@font/y</font> etc.: aapt1 knows these only as <item type="...">
            s2 = re.sub(r'<(font|layout|anim|animator|interpolator|mipmap|raw|xml|menu|transition|navigation)(\s+name="[^"]+")\s*>(.*?)</\1>',
                        r'<item type="\1"\2>\3</item>', s2, flags=re.S)
            # <dimen>30%</dimen>: aapt1 takes a fraction only when told so
            s2 = re.sub(r'<dimen(\s+name="[^"]+")\s*>\s*([-\d.]+%p?)\s*</dimen>', r'<item type="dimen"\1 format="fraction">\2</item>', s2)
            # a format on a framework attribute inside declare-styleable ("already been defined" to aapt1)
            s2 = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', s2)
            s2 = re.sub(r'<attr\s+name="(android:\w+)"\s+format="[^"]*"', r'<attr name="\1"', s2)
            if s2 != s:
                open(fp, 'w', encoding='utf-8').write(s2)

# Resources of the API 29 framework that aapt may link against (public ones).
fw = set()
for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\w+): flags=0x([0-9a-f]+)',
                     subprocess.run([AAPT, 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout):
    if int(m.group(3), 16) & 0x40000000:
        fw.add((m.group(1), m.group(2)))
FALLBACK = {'color': '@android:color/transparent', 'drawable': '@android:color/transparent'}
NEUTRAL = {'color': '#00000000', 'drawable': '@android:color/transparent', 'dimen': '0dp',
           'integer': '0', 'bool': 'false', 'string': '', 'fraction': '0%'}
def neutral(m):
    ws, tag, attrs = m.group(1), m.group(2), m.group(3)
    typ = tag if tag != 'item' else (re.search(r'type="(\w+)"', attrs) or [None, None])[1]
    if typ not in NEUTRAL:            # e.g. a style <item>: simply leave it out
        return ''
    return '%s<%s%s>%s</%s>' % (ws, tag, attrs, NEUTRAL[typ], tag)
stripped = set()
placeholders = set()
def sanitize(path):
    s = open(path, encoding='utf-8').read()
    orig = s
    in_values = os.path.basename(os.path.dirname(path)).startswith('values')
    for typ, name in set(re.findall(r'[@?]android:(?:(\w+)/)?(\w+)', s)):
        t = typ or 'attr'
        if (t, name) in fw or t in ('id',):
            continue
        stripped.add('%s/%s' % (t, name))
        for ref in ('@android:%s/%s' % (t, name), '?android:%s/%s' % (t, name), '?android:%s' % name):
            if in_values:   # a value that needs a newer framework: keep the resource, neutral value
                s = re.sub(r'(\s*)<(\w+)\b([^>]*)>\s*%s\s*</\2>' % re.escape(ref), neutral, s)
            s = re.sub(re.escape(ref) + r'\b', FALLBACK.get(t, '@null'), s)
    for name in set(re.findall(r'\bandroid:(\w+)\s*=', s)) | set(re.findall(r'name="android:(\w+)"', s)):
        if ('attr', name) in fw:
            continue
        stripped.add('attr/%s' % name)
        # in a declare-styleable: keep the slot as a never-set placeholder attribute, so that
        # R.styleable.X_android_<name> (aliased below) points at an index that has no value
        if re.search(r'<attr\s+name="android:%s"' % name, s):
            placeholders.add(name)
        s = re.sub(r'<attr\s+name="android:%s"\s*(/>|>.*?</attr>)' % name, '<attr name="compat_android_%s"/>' % name, s, flags=re.S)
        s = re.sub(r'\s*<item\s+name="android:%s"\s*(/>|>.*?</item>)' % name, '', s, flags=re.S)
        s = re.sub(r'\s+android:%s\s*=\s*"[^"]*"' % name, '', s)
    if s != orig:
        open(path, 'w', encoding='utf-8').write(s)
for d in resdirs:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith('.xml'):
                sanitize(os.path.join(root, f))
stripped = sorted(stripped)
if placeholders:
    d = os.path.join(libres, '_compat', 'res', 'values')
    os.makedirs(d)
    with open(os.path.join(d, 'compat_attrs.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join(
            '    <attr name="compat_android_%s" format="string|reference|float|integer|color|boolean|dimension"/>\n' % n for n in sorted(placeholders)))
    resdirs.append(os.path.dirname(d))

# Normally one aapt call; the loop is a fallback for anything the rewrite above missed.
for attempt in range(50):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = [AAPT, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '-S', os.path.join(base, 'src/main/res')]
    if os.path.isdir(os.path.join(base, 'src/main/assets')):
        cmd += ['-A', os.path.join(base, 'src/main/assets')]
    for d in resdirs:
        cmd += ['-S', d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode == 0:
        break
    unknown = sorted(set(re.findall(r"No resource found that matches the given name: attr 'android:(\w+)'", r.stderr)) |
                     set(re.findall(r"No resource identifier found for attribute '(\w+)' in package 'android'", r.stderr)))
    refs = re.findall(r"^(\S+?):\d+: error: Error: No resource found that matches the given name \(at '[^']*' with value '(@android:(\w+)/\w+)'\)", r.stderr, re.M)
    # an enum value that API 29 does not know yet (e.g. windowLayoutInDisplayCutoutMode="always")
    enums = re.findall(r"^(\S+?):\d+: error: Error: String types not allowed \(at 'android:(\w+)' with value", r.stderr, re.M)
    for path, attr in enums:
        if path.startswith(libres):
            s = open(path, encoding='utf-8').read()
            open(path, 'w', encoding='utf-8').write(re.sub(r'\s*<item\s+name="android:%s"\s*>.*?</item>' % attr, '', s, flags=re.S))
            stripped.append('attr/' + attr)
    if not unknown and not refs and not enums:
        sys.stderr.write(r.stderr[-6000:])
        sys.exit('aapt failed')
    for a in unknown:
        strip_android_attr(a)
        stripped.append('attr/' + a)
    for path, ref, typ in refs:
        if not path.startswith(libres):
            continue
        s = open(path, encoding='utf-8').read()
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            # drop the value that needs a newer framework (the default-config value stays)
            s = re.sub(r'\s*<(\w+)\b[^>]*>\s*%s\s*</\1>' % re.escape(ref), '', s)
        s = s.replace(ref, '@android:color/transparent' if typ == 'color' else '@null')
        open(path, 'w', encoding='utf-8').write(s)
        stripped.append(ref[1:])
else:
    sys.exit('aapt: gave up')
if stripped:
    st = sorted(set(stripped))
    print('[aar_prep] removed %d uses of framework resources newer than API 29, e.g.' % len(st), ' '.join(st[:8]))

# Library code reads its own R (androidx.core.R$styleable...) by field name at run time. Every
# library resource was merged into the app's table, so each library R class simply extends the
# app's R class (the JVM resolves static fields through superclasses); fields a library was built
# with but which aapt did not emit (uses of newer framework attributes removed above) are added
# to the app's R from the libraries' R.txt, so no library meets NoSuchFieldError.
app_r = os.path.join(gen, *APP_PKG.split('.'), 'R.java')
src = open(app_r).read()
src = re.sub(r'/\*\*.*?\*/\s*', '', src, flags=re.S)          # aapt's javadoc: most of the file
src = src.replace('public static final class', 'public static class')
src = re.sub(r'(\n\s*public static final int (\w+)_compat_android_(\w+)\s*=\s*(\d+);)',
             r'\1\n        public static final int \2_android_\3 = \4;', src)
classes = {}
for m in re.finditer(r'public static class (\w+) \{(.*?)\n    \}', src, re.S):
    classes[m.group(1)] = set(re.findall(r'public static final int(?:\[\])? (\w+)\s*=', m.group(2)))
extra = {}
for texts in rtxt.values():
    for t in texts:
        for line in t.splitlines():
            parts = line.split(' ', 3)
            if len(parts) != 4 or parts[2] in classes.get(parts[1], ()):
                continue
            typ, cls, name, val = parts
            decl = ('public static final int[] %s = %s;' % (name, val)) if typ == 'int[]' else \
                   ('public static final int %s = %s;' % (name, val if cls == 'styleable' else '0'))
            extra.setdefault(cls, {})[name] = decl
for cls, fields in extra.items():
    body = ''.join('        %s\n' % d for d in fields.values())
    if cls in classes:
        src = src.replace('public static class %s {' % cls, 'public static class %s {\n%s' % (cls, body), 1)
    else:
        src = src.rstrip()[:-1] + '    public static class %s {\n%s    }\n}\n' % (cls, body)
        classes[cls] = set()
open(app_r, 'w').write(src)
n_extra = sum(len(f) for f in extra.values())
if n_extra:
    print('[aar_prep] added %d R fields that libraries expect but aapt did not emit:' % n_extra,
          ' '.join('%s.%s' % (c, n) for c, f in sorted(extra.items()) for n in sorted(f))[:300])
for pkg in packages:
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for cls in sorted(classes):
            f.write('    public static final class %s extends %s.R.%s {}\n' % (cls, APP_PKG, cls))
        f.write('}\n')

# ---- protobuf-lite messages of src/main/proto (protoc fetched by Maven for this machine) ------
protos = os.path.join(base, 'src', 'main', 'proto')
if os.path.isdir(protos):
    protoc = os.path.join(T, 'protoc', 'protoc.exe')
    os.chmod(protoc, 0o755)
    out = os.path.join(T, 'generated-sources', 'proto')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    files = sorted(os.path.join(protos, f) for f in os.listdir(protos) if f.endswith('.proto'))
    subprocess.run([protoc, '-I', protos, '--java_out=lite:' + out] + files, check=True)

# ---- 3. Robolectric config ----------------------------------------------------------------
cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
os.makedirs(os.path.dirname(cfg), exist_ok=True)
with open(cfg, 'w') as f:
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_resource_apk=%s\n' % apk)
    f.write('android_custom_package=%s\n' % APP_PKG)
print('[aar_prep] %d main AARs, %d test AARs, %d resource dirs, %d R packages' % (len(main_aars), len(test_aars), len(resdirs), len(packages) + 1))
