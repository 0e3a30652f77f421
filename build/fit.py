#!/usr/bin/env python3
"""Finds which files of src/main/java and stubs/java compile: writes them to build/sources.txt, the rest
to build/excluded.txt.

The build compiles the files in build/sources.txt (build/android-prep.sh stages them). This tool
compiles the candidates with the build's own compilers and class path (Kotlin with the Android
extensions, then javac), drops each file that has an error, and repeats until both compile clean.
Each dropped file is written with its first error, which the README points at as the reason.

  build/fit.py                    all files of src/main/java and stubs/java are candidates; writes
                                  build/sources.txt and build/excluded.txt
  build/fit.py --try PREFIX ...   candidates: the files in the build now plus those under PREFIX
                                  (paths from the project's top, e.g. src/main/java/com/dalvenix/);
                                  prints, writes nothing
  build/fit.py --prune            candidates: the files in the build now; writes both lists
  --out DIR                       work folder (default target/fit); give each concurrent run its own
Run `mvn -B -o initialize` once first (AAR classes and R in target/classes).
"""
import argparse, glob, os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ROOTS = ('src/main/java', 'stubs/java')
EXCLUDED = os.path.join(BASE, 'build/excluded.txt')
SOURCES = os.path.join(BASE, 'build/sources.txt')
M2 = os.path.expanduser('~/.m2/repository')
KV = '1.7.22'


def jar(group, art, ver):
    return os.path.join(M2, group.replace('.', '/'), art, ver, f'{art}-{ver}.jar')


def classpath(out):
    f = os.path.join(out, 'cp.txt')
    if not os.path.exists(f):
        subprocess.run(['mvn', '-B', '-q', '-o', 'dependency:build-classpath', f'-Dmdep.outputFile={f}',
                        '-Dmdep.includeScope=compile'], cwd=BASE, check=True)
    with open(f) as fh:
        cp = fh.read().strip()
    return os.path.join(BASE, 'target/classes') + ':' + cp


def kotlin_cmd():
    kcp = [jar('org.jetbrains.kotlin', a, KV) for a in
           ('kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime', 'kotlin-reflect',
            'kotlin-daemon-embeddable')]
    kcp.append(jar('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'))
    kcp.append(jar('org.jetbrains', 'annotations', '13.0'))
    kae = jar('org.jetbrains.kotlin', 'kotlin-android-extensions', KV)
    return ['java', '-Xmx3g', '-cp', ':'.join(kcp), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
            f'-Xplugin={kae}', '-P', 'plugin:org.jetbrains.kotlin.android:package=com.dream.toffee',
            '-P', f'plugin:org.jetbrains.kotlin.android:variant=main;{BASE}/src/main/res',
            '-jvm-target', '1.8', '-no-stdlib', '-no-reflect', '-Xskip-metadata-version-check',
            '-Xnullability-annotations=@android.annotation:warn', '-nowarn']


def errors(text, pattern):
    found = {}
    for m in re.finditer(pattern, text, re.M):
        path = os.path.join(BASE, m.group('path'))
        found.setdefault(path, m.group('msg').strip())
    return found


def stage(out, files):
    """Hard-links the candidate files into out/src, so that file names in errors map back."""
    d = os.path.join(out, 'src')
    subprocess.run(['rm', '-rf', d], check=True)
    for f in files:
        t = os.path.join(d, staged(f))
        os.makedirs(os.path.dirname(t), exist_ok=True)
        os.link(os.path.join(BASE, f), t)
    subprocess.run([sys.executable, os.path.join(BASE, 'build/arouter.py'), d], check=True, capture_output=True)
    return d


def staged(f):
    """Both roots are staged into one tree by package, as the build does."""
    for r in ROOTS:
        if f.startswith(r + '/'):
            return f[len(r) + 1:]
    return f


def unresolved_supertypes(text, files):
    """kotlinc names a class whose supertype is missing without its file: find the file that declares it."""
    for m in re.finditer(r'^\s*class ([\w.$]+), unresolved supertypes: (.*)$', text, re.M):
        parts = m.group(1).split('.')
        for i in range(len(parts) - 1, 0, -1):
            pkg, name = '/'.join(parts[:i]), parts[i]
            hits = [f for f in files if staged(f).rsplit('.', 1)[0] == pkg + '/' + name]
            hits = hits or [f for f in files if os.path.dirname(staged(f)) == pkg and re.search(
                r'(class|interface|object)\s+' + name + r'\b', open(os.path.join(BASE, f), errors='replace').read())]
            if hits:
                yield hits[0], m.group(2)
                break


def compile_round(out, files, cp):
    """Compiles files (relative paths); returns {relpath: first error}."""
    d = stage(out, files)
    back = {staged(f): f for f in files}
    rel = lambda p: back.get(os.path.relpath(p, d), os.path.relpath(p, d))
    kt = [f for f in files if f.endswith('.kt')]
    java = [f for f in files if f.endswith('.java')]
    kout = os.path.join(out, 'kotlin-classes')
    subprocess.run(['rm', '-rf', kout], check=True)
    if kt:
        r = subprocess.run(kotlin_cmd() + ['-cp', cp, '-d', kout, d], capture_output=True, text=True, cwd=BASE)
        errs = errors(r.stdout + r.stderr, r'^(?P<path>[^\s:]+\.(?:kt|java)):\d+:\d+: error: (?P<msg>.*)$')
        errs = {rel(p): m for p, m in errs.items()}
        if r.returncode != 0 and not errs:
            errs = {f: 'supertype not in the build: ' + m for f, m in unresolved_supertypes(r.stdout + r.stderr, files)}
        if r.returncode != 0 and not errs:
            sys.exit('kotlinc failed without file errors:\n' + (r.stdout + r.stderr)[-3000:])
        if errs:
            return errs
    jout = os.path.join(out, 'java-classes')
    subprocess.run(['rm', '-rf', jout], check=True)
    os.makedirs(jout)
    lst = os.path.join(out, 'java-files.txt')
    with open(lst, 'w') as fh:
        routes = glob.glob(os.path.join(d, 'com/alibaba/android/arouter/routes/*.java'))
        fh.write('\n'.join([os.path.join(d, staged(f)) for f in java] + routes))
    r = subprocess.run(['javac', '-J-Xmx3g', '--release', '8', '-nowarn', '-encoding', 'UTF-8', '-proc:none',
                        '-implicit:none', '-Xmaxerrs', '1000000', '-cp', kout + ':' + cp, '-d', jout,
                        '-sourcepath', '', '@' + lst], capture_output=True, text=True, cwd=BASE)
    errs = errors(r.stdout + r.stderr, r'^(?P<path>[^\s:]+\.java):\d+: error: (?P<msg>.*)$')
    errs = {rel(p): m for p, m in errs.items()}
    if r.returncode != 0 and not errs:
        sys.exit('javac failed without file errors:\n' + (r.stdout + r.stderr)[-3000:])
    return errs


def all_files():
    return sorted(os.path.relpath(p, BASE) for r in ROOTS for p in glob.glob(f'{BASE}/{r}/**/*', recursive=True)
                  if p.endswith(('.java', '.kt')))


def read_excluded():
    if not os.path.exists(EXCLUDED):
        return {}
    out = {}
    for line in open(EXCLUDED):
        if line.strip() and not line.startswith('#'):
            p, _, why = line.rstrip('\n').partition('\t')
            out[p] = why
    return out


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--try', dest='prefixes', nargs='*')
    ap.add_argument('--prune', action='store_true', help='candidates: the files in the build now; writes both lists')
    ap.add_argument('--out', default=os.path.join(BASE, 'target/fit'))
    a = ap.parse_args()
    os.makedirs(a.out, exist_ok=True)
    cp = classpath(a.out)
    files = all_files()
    old = read_excluded()
    if a.prefixes is not None:
        now = set(open(SOURCES).read().split()) if os.path.exists(SOURCES) else set()
        cand = [f for f in files if f in now or any(f.startswith(p) for p in a.prefixes)]
    elif a.prune:
        now = set(open(SOURCES).read().split())
        cand = [f for f in files if f in now]
    else:
        cand = list(files)
    dropped = {}
    n = 0
    while True:
        n += 1
        cand = [f for f in cand if os.path.exists(os.path.join(BASE, f))]
        errs = compile_round(a.out, cand, cp)
        errs = {f: m for f, m in errs.items() if f in cand} or errs
        print(f'round {n}: {len(cand)} files, {len(errs)} with errors', flush=True)
        if errs and not any(f in cand for f in errs):
            sys.exit(f'errors only in generated files: {errs}')
        if not errs:
            break
        dropped.update(errs)
        cand = [f for f in cand if f not in errs]
    if a.prefixes is not None:
        for f in files:
            if any(f.startswith(p) for p in a.prefixes):
                print(('IN   ' if f in cand else 'OUT  ') + f + ('' if f in cand else '\t' + dropped.get(f, '')))
        return
    files = [f for f in files if os.path.exists(os.path.join(BASE, f))]
    out = [f for f in files if f not in cand]
    with open(SOURCES, 'w') as fh:
        fh.write(''.join(f + '\n' for f in cand))
    with open(EXCLUDED, 'w') as fh:
        fh.write('# Files of src/main/java left out of the build: each with its first compile error (build/fit.py)\n')
        for f in out:
            fh.write(f'{f}\t{dropped.get(f, old.get(f, ""))}\n')
    print(f'{len(cand)} files in the build, {len(out)} left out (build/excluded.txt)')


if __name__ == '__main__':
    main()
