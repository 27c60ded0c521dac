#!/usr/bin/env bash
# Stand-in for the host's renderer of the kept sentence graph, which is not rebuilt here.
# create_graph runs it as `/tmp/graph.sh <name>` after each sentence; it prints the path of the
# graph file that Jnld.NGSCreateGraph kept under that name.
echo "${TMPDIR:-/tmp}/$1"
