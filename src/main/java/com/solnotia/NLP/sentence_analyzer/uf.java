package com.solnotia.NLP.sentence_analyzer;

/**
 * Short name under which the analyzer calls FrameExtractor's static methods.
 */
public class uf extends FrameExtractor {
}
