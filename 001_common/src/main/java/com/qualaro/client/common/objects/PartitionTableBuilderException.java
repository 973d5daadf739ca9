package com.qualaro.client.common.objects;

/**
 * Thrown by PartitionTableBuilder when a disk, partition or logical volume can not be added to
 * the partition table being built.
 */
public class PartitionTableBuilderException extends Exception {

    private static final long serialVersionUID = 1L;

    public PartitionTableBuilderException(String message) {
        super(message);
    }
}
