/*
 * Names three cloud providers as enum constants: TAOBAO, ALIYUN and OPEN.
 */
package app.core;

public enum CloudProvider {
    TAOBAO,
    ALIYUN,
    OPEN
}
