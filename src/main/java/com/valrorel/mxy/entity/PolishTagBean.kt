package com.valrorel.mxy.entity

/**
 * The answer of GET polishTag. Nothing reads its content, so it holds no fields; Gson fills an
 * empty object from any JSON object.
 */
class PolishTagBean
