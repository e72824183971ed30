"""Writes silence.flac: a minute of 8 kHz mono 16-bit silence in FLAC (one CONSTANT subframe per
4000-sample frame, under 1 KB), the stand-in's longer sample stream (seed "player_media").
Run: python3 make_silence_flac.py"""
RATE, BLOCK, FRAMES = 8000, 4000, 120


def crc8(data):
    crc = 0
    for b in data:
        crc ^= b
        for _ in range(8):
            crc = ((crc << 1) ^ 0x07) & 0xFF if crc & 0x80 else (crc << 1) & 0xFF
    return crc


def crc16(data):
    crc = 0
    for b in data:
        crc ^= b << 8
        for _ in range(8):
            crc = ((crc << 1) ^ 0x8005) & 0xFFFF if crc & 0x8000 else (crc << 1) & 0xFFFF
    return crc


# STREAMINFO: block sizes, frame sizes unknown, rate, mono, 16 bits, total samples, no MD5.
info = BLOCK.to_bytes(2, "big") * 2 + bytes(6)
info += ((RATE << 44) | (0 << 41) | (15 << 36) | (BLOCK * FRAMES)).to_bytes(8, "big") + bytes(16)
out = b"fLaC" + bytes([0x80]) + len(info).to_bytes(3, "big") + info
for n in range(FRAMES):
    # Fixed blocking; block size given as 16 bits after the header (code 0111), 8 kHz (0100),
    # mono, 16 bits per sample; the frame number in UTF-8 coding (n < 128: one byte).
    head = bytes([0xFF, 0xF8, 0x74, 0x08, n]) + (BLOCK - 1).to_bytes(2, "big")
    frame = head + bytes([crc8(head)]) + bytes([0x00, 0x00, 0x00])  # CONSTANT subframe, value 0
    out += frame + crc16(frame).to_bytes(2, "big")
open("silence.flac", "wb").write(out)
