/*
 * Adds no members; it only gives UploadEntity a separate type.
 */
package com.sohu.app.upload.entity;

public class UploadListInfoEntity extends UploadEntity{

}
