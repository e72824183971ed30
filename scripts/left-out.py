#!/usr/bin/env python3
"""Keeps the build's left-out list (pom.xml, copy-sources <excludes>) as short as the code allows.
Usage: scripts/left-out.py <checkout dir> [path prefix to try ...]
Files under the given prefixes (relative to src/main/java) are taken out of the excludes, then
`mvn -o compile` is run repeatedly, excluding every file that has an error, until the build passes.
Writes the new (compressed) excludes into pom.xml and prints what now compiles and the first
error of each file still left out under the prefixes. Errors of the last runs: <dir>/target/fixpoint.log
"""
import os, re, subprocess, sys, collections
root = os.path.abspath(sys.argv[1]); prefixes = [p.rstrip('/') for p in sys.argv[2:]]
src = os.path.join(root, 'src/main/java')
allf = set()
for r, d, fs in os.walk(src):
    for f in fs: allf.add(os.path.relpath(os.path.join(r, f), src))
pom_path = os.path.join(root, 'pom.xml')
def read_ex():
    pats = re.findall(r'<exclude>(.*?)</exclude>', open(pom_path).read())
    ex = set()
    for p in pats:
        if p.endswith('/**'): ex |= {f for f in allf if f.startswith(p[:-3] + '/')}
        else: ex.add(p)
    return ex
def compress(ex):
    dirs = set()
    for f in allf:
        parts = f.split('/')
        for i in range(1, len(parts)): dirs.add('/'.join(parts[:i]))
    under = collections.defaultdict(set)
    for f in allf:
        parts = f.split('/')
        for i in range(1, len(parts)): under['/'.join(parts[:i])].add(f)
    full = [d for d in dirs if under[d] <= ex]
    fullset = set(full)
    top = [d for d in full if not any('/'.join(d.split('/')[:i]) in fullset for i in range(1, len(d.split('/'))))]
    out = {d + '/**' for d in top}
    out |= {f for f in ex if not any(f.startswith(d + '/') for d in top)}
    return sorted(out)
def write_ex(ex):
    p = open(pom_path).read()
    body = ''.join('                    <exclude>%s</exclude>\n' % e for e in compress(ex))
    p = re.sub(r'(<excludes>\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + body + '                  </excludes>', p, flags=re.S)
    open(pom_path, 'w').write(p)
def under_prefix(f): return any(f == p or f.startswith(p + '/') for p in prefixes)
ex = read_ex()
start = set(ex)
tried = {f for f in ex if under_prefix(f)}
ex -= tried
first_err = {}
log = open(os.path.join(root, 'target', 'fixpoint.log') if os.path.isdir(os.path.join(root, 'target')) else '/dev/null', 'w')
for it in range(40):
    write_ex(ex)
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=root, capture_output=True, text=True)
    out = r.stdout + r.stderr
    log.write('==== iteration %d\n' % it + '\n'.join(l for l in out.split('\n') if 'ERROR' in l) + '\n'); log.flush()
    errlines = '\n'.join(l for l in out.split('\n') if l.startswith('[ERROR]'))
    errs = re.findall(r'/target/src/(\S+?\.(?:kt|java))[:\]\s,]+\[?\(?(\d+)[,\s]+(\d+)\)?\]?\s*(.*)', errlines)
    files = set()
    for f, l, c, msg in errs:
        files.add(f)
        first_err.setdefault(f, '%s:%s %s' % (f, l, msg.strip()[:200]))
    print('iteration', it, 'rc', r.returncode, 'files with errors', len(files), flush=True)
    if r.returncode == 0: break
    new = files - ex
    if not new:
        print('build fails with no new file to exclude; see target/fixpoint.log'); break
    ex |= new
write_ex(ex)
now = sorted(tried - ex); left = sorted(tried & ex); worse = sorted((ex - tried) - start)
print('\nNOW COMPILING (%d):' % len(now)); print('\n'.join(now))
print('\nNEWLY LEFT OUT (%d):' % len(worse)); print('\n'.join(first_err.get(f, f) for f in worse))
print('\nSTILL LEFT OUT (%d), first error of each:' % len(left))
for f in left: print(first_err.get(f, f + ' (excluded because a file it needs is excluded)'))
