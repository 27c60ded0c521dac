#!/usr/bin/env bash
# Puts the data files where the code reads them (see README: Data files).
set -e
cd "$(dirname "$0")"
mkdir -p /shr/data/test /tmp/mecab_test
cp data/EF.txt data/EC.txt data/mecab_vlnoun.txt data/mecab_trans_table.txt /tmp/
cp data/corpus_mecab_pr.txt /shr/data/test/
cp data/corpus_mecab_pr.txt /shr/data/
install -m 755 stubs/graph.sh /tmp/graph.sh
