#!/usr/bin/env python3
"""ARouter's route table, as its annotation processor would write it, from the @Route and @Interceptor annotations.

Run by android-prep.sh over the staged sources (Java and Kotlin; kapt isn't part of this build):
writes com.alibaba.android.arouter.routes.ARouter$$Group$$<group> (IRouteGroup) for each group,
ARouter$$Root$$toffee (IRouteRoot) naming them and ARouter$$Interceptors$$toffee (IInterceptorGroup,
the interceptors by priority), which BaseApp.loadArouter() hands to ARouter.
Usage: arouter.py <staged source dir>
"""
import os, re, sys

ROUTE = re.compile(r'@Route\s*\(\s*path\s*=\s*"([^"]+)"[^)]*\)\s*(?:@\w+(?:\([^)]*\))?\s*)*'
                   r'(?:(?:public|open|final|abstract|internal|private)\s+)*(?:class|object)\s+(\w+)([^{]*)')
INTERCEPTOR = re.compile(r'@Interceptor\s*\(\s*priority\s*=\s*(\d+)[^)]*\)\s*'
                         r'(?:(?:public|open|final|abstract|internal|private)\s+)*(?:class|object)\s+(\w+)')


def route_type(header):
    """The processor's choice by super type: an Activity, a Fragment, else a provider."""
    if 'Activity' in header:
        return 'ACTIVITY'
    if 'Fragment' in header or 'Dialog' in header:
        return 'FRAGMENT'
    return 'PROVIDER'


def main(stage):
    groups, interceptors = {}, []
    for top, _, names in os.walk(stage):
        for n in names:
            if not n.endswith(('.java', '.kt')):
                continue
            text = open(os.path.join(top, n), encoding='utf-8', errors='replace').read()
            if '@Route' not in text and '@Interceptor' not in text:
                continue
            pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M).group(1)
            interceptors += [(int(p), f'{pkg}.{cls}') for p, cls in INTERCEPTOR.findall(text)]
            for path, cls, header in ROUTE.findall(text):
                group = path.split('/')[1]
                groups.setdefault(group, []).append((path, f'{pkg}.{cls}', route_type(cls + header)))
    out = os.path.join(stage, 'com/alibaba/android/arouter/routes')
    os.makedirs(out, exist_ok=True)
    head = ('package com.alibaba.android.arouter.routes;\n\n'
            'import com.alibaba.android.arouter.facade.enums.RouteType;\n'
            'import com.alibaba.android.arouter.facade.model.RouteMeta;\n'
            'import com.alibaba.android.arouter.facade.template.IRouteGroup;\n'
            'import com.alibaba.android.arouter.facade.template.IRouteRoot;\n'
            'import java.util.Map;\n\n')
    for group, routes in groups.items():
        puts = ''.join(f'    atlas.put("{p}", RouteMeta.build(RouteType.{t}, {c}.class, "{p}", "{group}", null, -1, '
                       f'-2147483648));\n' for p, c, t in sorted(routes))
        with open(os.path.join(out, f'ARouter$$Group$${group}.java'), 'w') as fh:
            fh.write(head + f'public class ARouter$$Group$${group} implements IRouteGroup {{\n'
                     f'  @Override\n  public void loadInto(Map<String, RouteMeta> atlas) {{\n{puts}  }}\n}}\n')
    puts = ''.join(f'    routes.put("{g}", ARouter$$Group$${g}.class);\n' for g in sorted(groups))
    with open(os.path.join(out, 'ARouter$$Root$$toffee.java'), 'w') as fh:
        fh.write(head + 'public class ARouter$$Root$$toffee implements IRouteRoot {\n  @Override\n'
                 '  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {\n' + puts + '  }\n}\n')
    puts = ''.join(f'    interceptors.put({p}, {c}.class);\n' for p, c in sorted(interceptors))
    with open(os.path.join(out, 'ARouter$$Interceptors$$toffee.java'), 'w') as fh:
        fh.write('package com.alibaba.android.arouter.routes;\n\n'
                 'import com.alibaba.android.arouter.facade.template.IInterceptor;\n'
                 'import com.alibaba.android.arouter.facade.template.IInterceptorGroup;\n'
                 'import java.util.Map;\n\n'
                 'public class ARouter$$Interceptors$$toffee implements IInterceptorGroup {\n  @Override\n'
                 '  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {\n' + puts + '  }\n}\n')
    print(f'arouter: {sum(map(len, groups.values()))} routes in {len(groups)} groups, {len(interceptors)} interceptors')


if __name__ == '__main__':
    main(sys.argv[1])
